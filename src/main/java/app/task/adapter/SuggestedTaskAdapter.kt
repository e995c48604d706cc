/*
 * Shows suggested UserTask rows, each inflated from one layout into a TaskItemViewHolder that
 * reports taps through onItemClick. ListAdapter diffs submitted lists with UserTaskDiff, and both
 * bind paths cast the holder to TaskItemViewHolder.
 */
package app.task.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melaleuca.android.R
import com.evrinex.core.task.model.UserTask
import app.tasks.ui.TaskItemViewHolder
import app.task.diff.UserTaskDiff

internal class SuggestedTaskAdapter(
private val onItemClick: (UserTask) -> Unit,
) : ListAdapter<UserTask, RecyclerView.ViewHolder>(UserTaskDiff()) {
fun bindTask(holder: TaskItemViewHolder, position: Int) {
    val task = currentList[position]

    holder.bind(task)
}

fun bindTaskPayload(holder: TaskItemViewHolder, position: Int, payloads: MutableList<Any>) {
    // Only a UserTask as the first payload is used. Otherwise, or when bind returns null, the
    // default path rebinds the row in full from currentList.
    val data = payloads.firstOrNull() as? UserTask

    if (data == null || holder.bind(data) == null) {
        super.onBindViewHolder(holder, position, payloads)
    }
}

override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskItemViewHolder {
    return TaskItemViewHolder(
        itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_suggested_user_task, parent, false),
        onItemClick,
    )
}

override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder only creates TaskItemViewHolder.
    bindTask(holder as TaskItemViewHolder, position)
}

override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    bindTaskPayload(holder as TaskItemViewHolder, position, payloads)
}
}
