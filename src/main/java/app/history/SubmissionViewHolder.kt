/*
 * Fills a task row from a submission header with the program title and label, the task title and a
 * status chip.
 */
package app.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TaskItemBinding
import com.evrinex.core.task.model.Status
import report.items.ReportListItem

class SubmissionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = TaskItemBinding.bind(itemView)

    fun bindSubmission(item: ReportListItem.SubmissionHeader) {
        val submission = item.submission

        binding.tvProgramTitle.text = "${submission?.braraNiaTitle} ${item.labelProgram}"
        binding.tvTaskTitle.text = submission?.task?.title
        // A missing submission or status falls back to Status.UNKNOWN, so the chip always gets a
        // value.
        val status = submission?.status ?: Status.UNKNOWN
        // The same status sets both the chip's appearance and its text.
        binding.statusChip.setStatus(status)
        binding.statusChip.setStatusLabel(status)
    }
}
