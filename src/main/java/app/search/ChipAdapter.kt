/*
 * Shows search chips in a RecyclerView with a single row type. Each holder inflates
 * item_search_chip and receives the click callback, and binding hands the chip at that position to
 * bindChip. List updates are diffed with PreviewDiffCallback, which matches chips by type.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.search.preview.SearchChipViewHolder
import events.ItemClickEvent
import com.melaleuca.android.R
import events.SearchChip

class ChipAdapter(
    private val onEvent: (ItemClickEvent) -> Unit
) : ListAdapter<SearchChip, SearchChipViewHolder>(PreviewDiffCallback()) {

    override fun onBindViewHolder(holder: SearchChipViewHolder, position: Int) {
        holder.bindChip(getItem(position))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchChipViewHolder {
        return SearchChipViewHolder(
            itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_search_chip, parent, false),
            onEvent = onEvent
        )
    }
}
