package app.task.diff

import androidx.recyclerview.widget.DiffUtil
import app.task.details.DetailsItem

/**
 * Same row by id. The payload lists what changed, as the adapter's update keys: the file, the
 * upload progress, the error, the value, or the whole item when its kind or result changed.
 */
class UnitDetailsDiffCallback : DiffUtil.ItemCallback<DetailsItem>() {
    override fun areItemsTheSame(oldItem: DetailsItem, newItem: DetailsItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: DetailsItem, newItem: DetailsItem): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: DetailsItem, newItem: DetailsItem): Any {
        // A change of kind, last result or enabled flag needs a full rebind, so the finer keys are
        // not computed.
        if (oldItem::class != newItem::class || oldItem.lastResult != newItem.lastResult ||
            oldItem.isEnabled != newItem.isEnabled
        ) {
            return listOf("update_full_item")
        }
        val keys = mutableListOf<String>()
        // File and progress keys are produced only when both sides are report file rows.
        if (oldItem is DetailsItem.ReportFileDetailsItem && newItem is DetailsItem.ReportFileDetailsItem) {
            if (oldItem.rwFile != newItem.rwFile) keys += "update_file"
            if (oldItem.progress != newItem.progress) keys += "update_progress"
        }
        if (oldItem.errorMessage != newItem.errorMessage) keys += "update_error"
        if (oldItem.localDraftedData != newItem.localDraftedData) keys += "update_data"
        // The list can be empty when the items differ only in fields not compared here. The
        // adapter then receives an empty key list.
        return keys
    }
}
