/*
 * Tells DiffUtil how to match ListItem entries: any two headers count as the same item, levels
 * match by levelItem id, and contents are compared with equals.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import app.ui.event.ListItem

class ListItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // A Header and a Level never match each other.
        return (oldItem is ListItem.Header && newItem is ListItem.Header) ||
            (oldItem is ListItem.Level && newItem is ListItem.Level &&
                oldItem.levelItem.id == newItem.levelItem.id)
    }
}
