/*
 * Tells DiffUtil that two badges are the same entry when their ids match, and unchanged only when
 * they are equal.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.badge.model.BadgeItem

class BadgeDiffCallback : DiffUtil.ItemCallback<BadgeItem>() {

    override fun areContentsTheSame(oldItem: BadgeItem, newItem: BadgeItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: BadgeItem, newItem: BadgeItem): Boolean {
        return oldItem.id == newItem.id
    }
}
