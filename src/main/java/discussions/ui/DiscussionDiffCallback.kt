/*
 * Compares discussion list items by discussion id, treats loader rows as always changed, and hands
 * over the new item as the change payload.
 */
package discussions.ui

import androidx.recyclerview.widget.DiffUtil

import app.discussions.item.DiscussionItem

class DiscussionDiffCallback: DiffUtil.ItemCallback<DiscussionItem>() {
    /**
     * Two items with no discussion compare as the same item.
     */
    override fun areItemsTheSame(oldItem: DiscussionItem, newItem: DiscussionItem) =
        oldItem.discussion?.id == newItem.discussion?.id

    override fun areContentsTheSame(oldItem: DiscussionItem, newItem: DiscussionItem) =
        oldItem == newItem && !oldItem.isLoader

    override fun getChangePayload(oldItem: DiscussionItem, newItem: DiscussionItem): Any = newItem
}
