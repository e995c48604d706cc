/*
 * Shows an empty-state card for a task slot. It has a translated title that receives the count
 * given at construction, a fixed message and a tinted see-program-history link. bind always fills
 * in the empty-state text first. It then uses the task's featured flags to decide whether the link
 * shows and whether the card responds to clicks.
 */
package app.tasks.ui

import android.view.View
import androidx.core.view.isVisible
import app.config.ColorScheme
import app.ui.binding.ProgramCardBinding2
import com.melaleuca.android.R
import com.evrinex.core.task.model.UserTask

class TaskHistoryViewHolder(
    private val colorScheme: ColorScheme,
    private val count: Int,
    itemView: View
) : BaseKoinViewHolder(itemView) {

    private val binding = ProgramCardBinding2.bind(itemView)

    fun bind(item: UserTask, onViewTaskHistoryClick: () -> Unit) {
        bindEmptyState()
        // History is offered only when the task is neither featured nor from a featured block. For
        // example, featured=true hides the link.
        val showSeeDetails = item.isFromFeaturedBlock.not() && item.featured.not()
        bindSeeDetails(showSeeDetails, onViewTaskHistoryClick)
    }

    private fun bindEmptyState() = binding.run {
        titleText.setTranslatedText(R.string.label_no_task_active, count)
        additionalText.setTranslatedText(R.string.message_check_back_later_for_more_tasks_to_complete, -1)
        seeProgramDetails.setTranslatedText(R.string.button_see_program_history, -1)
        seeProgramDetails.setTextColor(colorScheme.primaryColor())
    }

    private fun bindSeeDetails(show: Boolean, onViewTaskHistoryClick: () -> Unit) = binding.run {
        seeProgramDetails.isVisible = show
        // The listener is cleared when the link is hidden, so a recycled holder does not keep a
        // previous item's callback.
        if (show) {
            itemView.setOnClickListener { onViewTaskHistoryClick() }
        } else {
            itemView.setOnClickListener(null)
        }
    }
}
