/*
 * Tells DiffUtil how to match list entries: section and header entries match any entry of the same
 * kind, and participants match by profile id.
 */
package app.torvovia.diff

import androidx.recyclerview.widget.DiffUtil
import app.badge.presentation.ListEntry

class ItemDiffCallback : DiffUtil.ItemCallback<ListEntry>() {

    override fun areItemsTheSame(oldItem: ListEntry, newItem: ListEntry): Boolean =
        (oldItem is ListEntry.SectionEntry && newItem is ListEntry.SectionEntry) ||
                (oldItem is ListEntry.Header && newItem is ListEntry.Header) ||
                (oldItem is ListEntry.Participant && newItem is ListEntry.Participant &&
                        oldItem.profile.id == newItem.profile.id)

    /**
     * Uses ListEntry's own equals, so an entry counts as changed only when that equality says so.
     */
    override fun areContentsTheSame(oldItem: ListEntry, newItem: ListEntry): Boolean =
        oldItem == newItem
}
