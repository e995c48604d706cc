/*
 * Diffs mixed category and badge rows, where identity is row type plus a key and contents are
 * compared with ==.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import app.badge.presentation.ContentItem

class ContentItemDiffCallback : DiffUtil.ItemCallback<ContentItem>() {
    override fun areContentsTheSame(oldItem: ContentItem, newItem: ContentItem): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: ContentItem, newItem: ContentItem): Boolean {
        // A category never matches a badge; categories match by title and badges by badge id, so
        // two categories with the same title count as one entry.
        return (oldItem is ContentItem.Category && newItem is ContentItem.Category && oldItem.title == newItem.title) ||
                (oldItem is ContentItem.Badge && newItem is ContentItem.Badge && oldItem.badge.id == newItem.badge.id)
    }
}
