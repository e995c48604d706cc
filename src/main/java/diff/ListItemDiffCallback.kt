package diff

import androidx.recyclerview.widget.DiffUtil
import items.ListItem

class ListItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Identity is the id of the wrapped item, so two wrappers around the same id are treated
        // as one row that moves or updates.
        return oldItem.item.id == newItem.item.id
    }

    /**
     * The whole new item is the payload, so a partial rebind can read any changed field from it.
     */
    override fun getChangePayload(oldItem: ListItem, newItem: ListItem): Any? = newItem
}
