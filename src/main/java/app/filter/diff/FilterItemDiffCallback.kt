/*
 * Tells RecyclerView's DiffUtil how to compare filter items: two entries are the same item when
 * the items are equal, their contents match when their titles match, and a changed item is passed
 * to binding as its own payload.
 */
package app.filter.diff

import androidx.recyclerview.widget.DiffUtil

import com.evrinex.core.common.refactor.CommonFilterItem

class FilterItemDiffCallback : DiffUtil.ItemCallback<CommonFilterItem>() {

    override fun areItemsTheSame(oldItem: CommonFilterItem, newItem: CommonFilterItem): Boolean {
        return isSameItem(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: CommonFilterItem, newItem: CommonFilterItem): Boolean {
        return hasSameTitle(oldItem, newItem)
    }

    override fun getChangePayload(oldItem: CommonFilterItem, newItem: CommonFilterItem): Any? {
        return buildPayload(oldItem, newItem)
    }

    fun isSameItem(oldItem: CommonFilterItem, newItem: CommonFilterItem): Boolean {
        return oldItem == newItem
    }

    fun hasSameTitle(oldItem: CommonFilterItem, newItem: CommonFilterItem): Boolean {
        return oldItem.title == newItem.title
    }

    /**
     * Returns the whole new item, so the adapter's payload list holds the updated item and can
     * rebind from it.
     */
    fun buildPayload(oldItem: CommonFilterItem, newItem: CommonFilterItem): Any? {
        return newItem
    }
}
