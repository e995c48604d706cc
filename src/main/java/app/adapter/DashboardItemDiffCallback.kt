package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.widget.model.DashboardItem

/**
 * Lets DiffUtil compare DashboardItem lists: two items are the same when fully equal, and their
 * contents match when their ids are equal.
 */
class DashboardItemDiffCallback : DiffUtil.ItemCallback<DashboardItem>() {

    override fun areItemsTheSame(oldItem: DashboardItem, newItem: DashboardItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: DashboardItem, newItem: DashboardItem): Boolean {
        return oldItem.id == newItem.id
    }
}
