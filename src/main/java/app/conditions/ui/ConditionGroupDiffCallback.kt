package app.conditions.ui

import androidx.recyclerview.widget.DiffUtil
import app.conditions.ConditionGroupListItem

internal class ConditionGroupDiffCallback : DiffUtil.ItemCallback<ConditionGroupListItem>() {

    /**
     * Identity check for DiffUtil: any two headers count as the same item, and groups match by
     * index.
     */
    override fun areItemsTheSame(oldItem: ConditionGroupListItem, newItem: ConditionGroupListItem): Boolean {
        return isSameItemType(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: ConditionGroupListItem, newItem: ConditionGroupListItem): Boolean {
        return isSameItemContent(oldItem, newItem)
    }

    fun isSameItemContent(oldItem: ConditionGroupListItem, newItem: ConditionGroupListItem): Boolean {
        // Relies on equals of the list item types, so changed fields cause a rebind.
        return oldItem == newItem
    }

    fun isSameItemType(oldItem: ConditionGroupListItem, newItem: ConditionGroupListItem): Boolean {
        // Items of different kinds are never the same, so a header turning into a group is a
        // remove plus an insert.
        return when {
            oldItem is ConditionGroupListItem.Header && newItem is ConditionGroupListItem.Header -> true
            oldItem is ConditionGroupListItem.Group && newItem is ConditionGroupListItem.Group -> {
                oldItem.index == newItem.index
            }

            else -> false
        }

    }
}
