/*
 * Search items are the same row when their uuid matches and unchanged only when equal. An edited
 * item keeping its uuid is rebound in place.
 */
package app.search

import androidx.recyclerview.widget.DiffUtil
import events.SearchItem

class SearchItemDiffCallback : DiffUtil.ItemCallback<SearchItem>() {
    override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
        return oldItem.uuid == newItem.uuid
    }

    override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean {
        return oldItem == newItem
    }
}
