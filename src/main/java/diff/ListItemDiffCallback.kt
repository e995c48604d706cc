/*
 * Diffs badge detail rows by the wrapped badge's id, comparing contents with ==.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import app.badge.presentation.BadgeDetailsItem

class ListItemDiffCallback : DiffUtil.ItemCallback<BadgeDetailsItem>() {

    override fun areContentsTheSame(oldItem: BadgeDetailsItem, newItem: BadgeDetailsItem): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: BadgeDetailsItem, newItem: BadgeDetailsItem): Boolean {
        return oldItem.badgeItem.id == newItem.badgeItem.id
    }

    /**
     * The new item itself becomes the change payload, so a partial rebind receives the updated row
     * directly.
     */
    override fun getChangePayload(oldItem: BadgeDetailsItem, newItem: BadgeDetailsItem): Any? = newItem
}
