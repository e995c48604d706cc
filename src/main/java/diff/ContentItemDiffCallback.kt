package diff

import androidx.recyclerview.widget.DiffUtil
import items.ContentItem

class ContentItemDiffCallback : DiffUtil.ItemCallback<ContentItem>() {
    override fun areContentsTheSame(oldItem: ContentItem, newItem: ContentItem): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: ContentItem, newItem: ContentItem): Boolean {
        // Text rows have no id, so the text itself is their identity; rows of different kinds
        // never match.
        return (oldItem is ContentItem.TextItem && newItem is ContentItem.TextItem && oldItem.text == newItem.text) ||
                (oldItem is ContentItem.EnrollmentItem && newItem is ContentItem.EnrollmentItem && oldItem.item.id == newItem.item.id)
    }
}
