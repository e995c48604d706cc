/*
 * Used by a RecyclerView list diff on search result previews. Identity and content are checked
 * separately, so an edited preview is rebound in place rather than replaced.
 */
package app.search

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.search.model.SearchResultPreview

/**
 * Previews match by uuid and rebind when any field differs.
 */
class SearchResultPreviewDiffCallback : DiffUtil.ItemCallback<SearchResultPreview>() {
    override fun areItemsTheSame(oldItem: SearchResultPreview, newItem: SearchResultPreview): Boolean =
        oldItem.uuid == newItem.uuid

    /**
     * Relies on SearchResultPreview's `equals`, so any field it compares triggers a rebind.
     */
    override fun areContentsTheSame(oldItem: SearchResultPreview, newItem: SearchResultPreview): Boolean =
        oldItem == newItem
}
