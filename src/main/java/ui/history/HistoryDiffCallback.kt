/*
 * Treats two history records as one row when their ids match, and as unchanged only when they are
 * fully equal.
 */
package ui.history

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.submissions.model.HistoryRecord

class HistoryDiffCallback : DiffUtil.ItemCallback<HistoryRecord>() {
    override fun areItemsTheSame(oldItem: HistoryRecord, newItem: HistoryRecord): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: HistoryRecord, newItem: HistoryRecord): Boolean = oldItem == newItem
}
