/*
 * Tells the list differ how to match condition rows between an old and new list: any two headers
 * match each other, condition rows match by their condition's description, and matched rows are
 * redrawn only when the items are not equal.
 */
package app.conditions.ui

import androidx.recyclerview.widget.DiffUtil
import app.conditions.ConditionListItem

internal class ConditionDiffCallback : DiffUtil.ItemCallback<ConditionListItem>() {

    override fun areItemsTheSame(oldItem: ConditionListItem, newItem: ConditionListItem): Boolean {
        return isSameConditionType(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: ConditionListItem, newItem: ConditionListItem): Boolean {
        return isSameConditionContent(oldItem, newItem)
    }

    fun isSameConditionContent(oldItem: ConditionListItem, newItem: ConditionListItem): Boolean {
        return oldItem == newItem
    }

    /**
     * Two condition rows with the same description count as one item even if other fields changed,
     * and areContentsTheSame then decides whether to rebind.
     */
    fun isSameConditionType(oldItem: ConditionListItem, newItem: ConditionListItem): Boolean {
        return when {
            oldItem is ConditionListItem.ConditionHeaderItem && newItem is ConditionListItem.ConditionHeaderItem -> true
            oldItem is ConditionListItem.ConditionItem && newItem is ConditionListItem.ConditionItem -> {
                oldItem.condition.description == newItem.condition.description
            }
            else -> false
        }

    }
}
