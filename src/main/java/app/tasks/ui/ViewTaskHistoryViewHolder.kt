/*
 * Binds a single task-history button with a translated label, primary-color text and a stroke of
 * width argument 1 in the same color. Clicks go to the callback passed to bind.
 */
package app.tasks.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.setStroke
import app.config.ColorScheme
import app.ui.binding.TaskHistoryButtonBinding
import com.melaleuca.android.R

class ViewTaskHistoryViewHolder(
    itemView: View,
    colorScheme: ColorScheme
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The color is read once at construction and reused on every bind.
     */
    private val tint = colorScheme.primaryColor()
    private val binding = TaskHistoryButtonBinding.bind(itemView)

    fun bind(onViewTaskHistoryClick: () -> Unit) = binding.run {
        viewTaskHistoryButton.run {
            setTranslatedText(R.string.button_see_task_history, -1)
            setTextColor(tint)
            background.setStroke(tint, 1)

            setOnClickListener { onViewTaskHistoryClick() }
        }
    }
}
