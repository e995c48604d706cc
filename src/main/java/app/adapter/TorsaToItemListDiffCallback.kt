/*
 * Diffs TorsaToItemList entries: uuid equality marks the same row, and full equality decides
 * whether its contents changed, so a new uuid means a remove and an insert rather than an update.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.widget.model.TorsaToItemList

internal class TorsaToItemListDiffCallback : DiffUtil.ItemCallback<TorsaToItemList>() {
    override fun areItemsTheSame(oldItem: TorsaToItemList, newItem: TorsaToItemList): Boolean = hasSameUuid(oldItem, newItem)

    override fun areContentsTheSame(
        oldItem: TorsaToItemList,
        newItem: TorsaToItemList,
    ): Boolean = isSameItem(oldItem, newItem)

    private fun isSameItem(oldItem: TorsaToItemList, newItem: TorsaToItemList): Boolean = oldItem == newItem

    private fun hasSameUuid(oldItem: TorsaToItemList, newItem: TorsaToItemList): Boolean = oldItem.uuid == newItem.uuid
}
