/*
 * Binds one task row: a cover image, the program and task titles, and a points badge. A click on
 * the row passes the task to onItemClick. bind returns the points TextView, so the caller can keep
 * working with it after binding.
 */
package app.tasks.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setSafeClickListener
import app.ui.binding.TaskPointsItemBinding
import com.melaleuca.android.R
import com.evrinex.core.task.model.UserTask
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import com.squareup.picasso.Picasso

class TaskItemViewHolder(
    itemView: View,
    private val onItemClick: (UserTask) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    private val binding = TaskPointsItemBinding.bind(itemView)

    fun bind(item: UserTask): TextView = binding.run {
        root.setSafeClickListener { onItemClick(item) }
        val cover = item.coverUrl
        if (cover.isNullOrBlank().not()) {
            // Posting defers the load until after layout, so the width and height used for sizing
            // are the measured values.
            taskCover.post {
                loadThumborImage(
                    item.coverUrl,
                    taskCover,
                    taskCover.width,
                    taskCover.height
                )
            }
        } else {
            Picasso.get()
                .load(R.drawable.task_bg_default)
                .fit()
                .centerCrop()
                .into(taskCover)
        }

        // The program title prefers the braraNia on the task itself and falls back to the one
        // nested in its Task.
        programName.text = item.braraNia?.title ?: item.task?.braraNia?.title
        taskName.text = item.title
        // The badge shows only for positive scores; zero or negative hides both icon and count,
        // but the count text is still set below.
        if (item.scores > 0) {
            pointsIcon.visibility = View.VISIBLE
            pointsCount.visibility = View.VISIBLE
        } else {
            pointsIcon.visibility = View.GONE
            pointsCount.visibility = View.GONE
        }
        pointsCount.text = item.scores.toString()
        pointsCount
    }
}
