/*
 * Shows search result previews in a RecyclerView, with one holder class per preview subtype.
 * getItemViewType maps a preview to a PreviewType and returns its ordinal, and onCreateViewHolder
 * turns that number back into the enum to build the matching holder. Every holder inflates the
 * same item_search_preview layout and gets the click callback. Binding always goes through
 * bindResult on the base holder, so each subclass decides how its preview is shown.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.search.preview.BadgePreviewViewHolder
import app.search.preview.BaseSearchPreviewViewHolder
import app.search.preview.CommunityPreviewViewHolder
import app.search.preview.DiscussionPreviewViewHolder
import app.search.preview.DocumentsPreviewViewHolder
import app.search.preview.FaqPreviewViewHolder
import app.search.preview.TaskPreviewViewHolder
import app.search.preview.UserPreviewViewHolder
import events.ItemClickEvent
import com.melaleuca.android.R
import com.evrinex.core.search.model.SearchResultPreview

class PreviewAdapter(
    private val onEvent: (ItemClickEvent) -> Unit
) : ListAdapter<SearchResultPreview, BaseSearchPreviewViewHolder>(
    SearchResultPreviewDiffCallback()) {

    override fun onBindViewHolder(holder: BaseSearchPreviewViewHolder, position: Int) {
        holder.bindResult(getItem(position))
    }


    /**
     * The when is an expression with no else branch, so a new preview subtype will not compile
     * until it is mapped to a PreviewType here. For example, an FAQ preview maps to FAQ, whose
     * ordinal is 4.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SearchResultPreview.SearchResultFAQPreview -> PreviewType.FAQ
            is SearchResultPreview.SearchResultUserPreview -> PreviewType.USERS
            is SearchResultPreview.SearchResultCommunityPreview -> PreviewType.COMMUNITIES
            is SearchResultPreview.SearchResultDocumentsPreview -> PreviewType.DOCUMENTS
            is SearchResultPreview.SearchResultDiscussionPreview -> PreviewType.DISCUSSIONS
            is SearchResultPreview.SearchResultUserTaskPreview -> PreviewType.TASKS
            is SearchResultPreview.SearchResultBadgePreview -> PreviewType.BADGES
        }.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSearchPreviewViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.item_search_preview, parent, false)
        // Indexing values() with the ordinal from getItemViewType recovers the same constant, so 4
        // gives FAQ and a FaqPreviewViewHolder. Both methods must keep using this one enum for the
        // numbers to line up.
        val viewHolder = when (PreviewType.values()[viewType]) {
            PreviewType.BADGES -> BadgePreviewViewHolder(inflater, onEvent)
            PreviewType.COMMUNITIES -> CommunityPreviewViewHolder(inflater, onEvent)
            PreviewType.DISCUSSIONS -> DiscussionPreviewViewHolder(inflater, onEvent)
            PreviewType.DOCUMENTS -> DocumentsPreviewViewHolder(inflater, onEvent)
            PreviewType.FAQ -> FaqPreviewViewHolder(inflater, onEvent)
            PreviewType.TASKS -> TaskPreviewViewHolder(inflater, onEvent)
            PreviewType.USERS -> UserPreviewViewHolder(inflater, onEvent)
        }
        return viewHolder
    }

    /**
     * View type numbers are the ordinals of these constants, so no separate ids are kept.
     */
    enum class PreviewType {
        BADGES,
        COMMUNITIES,
        DISCUSSIONS,
        DOCUMENTS,
        FAQ,
        TASKS,
        USERS
    }
}
