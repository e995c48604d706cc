/*
 * Applies the same diffing scheme to the group list: any two headers are treated as one item,
 * group rows match by their index, and equality decides whether a matched row needs rebinding.
 */
package app.conditions.ui

import androidx.recyclerview.widget.DiffUtil
import app.conditions.GroupListItem

internal class ConditionGroupDiffCallback : DiffUtil.ItemCallback<GroupListItem>() {

    override fun areItemsTheSame(oldItem: GroupListItem, newItem: GroupListItem): Boolean {
        return isSameItemType(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: GroupListItem, newItem: GroupListItem): Boolean {
        return isSameItemContent(oldItem, newItem)
    }

    fun isSameItemContent(oldItem: GroupListItem, newItem: GroupListItem): Boolean {
        return oldItem == newItem
    }

    fun isSameItemType(oldItem: GroupListItem, newItem: GroupListItem): Boolean {
        return when {
            oldItem is GroupListItem.HeaderItem && newItem is GroupListItem.HeaderItem -> true
            // A group row keeps its identity only while its index stays the same, so a changed
            // index makes the differ remove the old row and insert a new one.
            oldItem is GroupListItem.GroupItem && newItem is GroupListItem.GroupItem -> {
                oldItem.index == newItem.index
            }

            else -> false
        }

    }
}
