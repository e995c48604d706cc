/*
 * DiffUtil treats two chips as the same row when their types match, so chips are keyed by type
 * alone, and as unchanged when they are equal.
 */
package app.search

import androidx.recyclerview.widget.DiffUtil
import events.SearchChip

class PreviewDiffCallback : DiffUtil.ItemCallback<SearchChip>() {
    override fun areItemsTheSame(oldItem: SearchChip, newItem: SearchChip): Boolean {
        return oldItem.type == newItem.type
    }

    override fun areContentsTheSame(oldItem: SearchChip, newItem: SearchChip): Boolean {
        return oldItem == newItem
    }
}
