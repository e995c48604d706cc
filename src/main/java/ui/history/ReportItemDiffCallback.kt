/*
 * Decides row identity for the mixed report list. Items of different subtypes are never the same
 * row; within a subtype one key is compared, and content sameness is plain equality.
 */
package ui.history

import androidx.recyclerview.widget.DiffUtil
import report.items.ReportListItem

internal class ReportItemDiffCallback : DiffUtil.ItemCallback<ReportListItem>() {
    override fun areItemsTheSame(oldItem: ReportListItem, newItem: ReportListItem): Boolean {
        return when {
            oldItem is ReportListItem.TaskActivity && newItem is ReportListItem.TaskActivity -> {
                // Keyed by the first history record's id. Two activities with empty record lists
                // both give null, so they count as the same row.
                oldItem.historyRecords.firstOrNull()?.id == newItem.historyRecords.firstOrNull()?.id
            }
            oldItem is ReportListItem.ReportItem && newItem is ReportListItem.ReportItem -> {
                oldItem.taskUnit.taskUnit.id == newItem.taskUnit.taskUnit.id
            }
            oldItem is ReportListItem.ReportItemStatus && newItem is ReportListItem.ReportItemStatus -> {
                oldItem.status == newItem.status
            }
            oldItem is ReportListItem.ReportActivityHeader && newItem is ReportListItem.ReportActivityHeader -> {
                oldItem.headerLabel == newItem.headerLabel
            }
            // Two headers without a submission also match, since null equals null.
            oldItem is ReportListItem.SubmissionHeader && newItem is ReportListItem.SubmissionHeader -> oldItem.submission?.id == newItem.submission?.id
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: ReportListItem, newItem: ReportListItem): Boolean = oldItem == newItem
}
