/*
 * Lets DiffUtil treat StatusItems with the same statusResId as one row. Equality then decides
 * whether that row changed, and the new item is returned as the change payload.
 */
package app.task

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.task.model.StatusItem

class StatusItemDiffCallback : DiffUtil.ItemCallback<StatusItem>() {
    override fun areItemsTheSame(oldItem: StatusItem, newItem: StatusItem): Boolean {
        return oldItem.statusResId == newItem.statusResId
    }

    override fun areContentsTheSame(oldItem: StatusItem, newItem: StatusItem): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: StatusItem, newItem: StatusItem): Any {
        return newItem
    }

}
