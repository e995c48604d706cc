package app.torvovia.diff

import androidx.recyclerview.widget.DiffUtil
import app.torvovia.entry.ListEntry

class ItemDiffCallback : DiffUtil.ItemCallback<ListEntry>() {

    /**
     * Section and header entries match any entry of the same kind, so the list is assumed to hold
     * at most one of each; item entries match by item id.
     */
    override fun areItemsTheSame(oldItem: ListEntry, newItem: ListEntry): Boolean =
        (oldItem is ListEntry.SectionEntry && newItem is ListEntry.SectionEntry) ||
                (oldItem is ListEntry.HeaderEntry && newItem is ListEntry.HeaderEntry) ||
                (oldItem is ListEntry.ItemEntry && newItem is ListEntry.ItemEntry &&
                        oldItem.item.id == newItem.item.id)

    override fun areContentsTheSame(oldItem: ListEntry, newItem: ListEntry): Boolean =
        oldItem == newItem
}
