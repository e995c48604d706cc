/*
 * Tells DiffUtil how to match participant rows: rows are the same item when they are equal, and
 * have the same contents when both are loaders or their keys match.
 */
package app.participants

import androidx.recyclerview.widget.DiffUtil

class ParticipantItemDiffCallback : DiffUtil.ItemCallback<ParticipantItem>() {
    override fun areItemsTheSame(oldItem: ParticipantItem, newItem: ParticipantItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ParticipantItem, newItem: ParticipantItem): Boolean {
        return (oldItem is ParticipantItem.Loader && newItem is ParticipantItem.Loader) || oldItem.key == newItem.key
    }
}
