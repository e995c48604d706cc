/*
 * Diffs reward items: two items are the same row when their uuid matches, and they count as
 * unchanged only when they are equal as a whole, so any differing field rebinds the row.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.widget.model.RewardItem

class RewardDiffCallback2 : DiffUtil.ItemCallback<RewardItem>() {
    override fun areItemsTheSame(oldItem: RewardItem, newItem: RewardItem): Boolean = hasSameUuid(oldItem, newItem)

    override fun areContentsTheSame(oldItem: RewardItem, newItem: RewardItem): Boolean = isSameItem(oldItem, newItem)

    private fun isSameItem(oldItem: RewardItem, newItem: RewardItem): Boolean = oldItem == newItem

    private fun hasSameUuid(oldItem: RewardItem, newItem: RewardItem): Boolean = oldItem.uuid == newItem.uuid
}
