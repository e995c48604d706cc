/*
 * Renders the documents section of a search preview. bindResult casts the preview to its documents
 * subtype and fills the shared category header with a title, a pointSeparator-prefixed total and a
 * see-all label. It then calls bindItems, which rebuilds one row per item inside resultsParent.
 * Each row loads its image through a DlCoverLoader resolved lazily from Koin: folders go through
 * showThumbnail, everything else through showCover. Row taps and see-all taps are both reported
 * through onEvent, tagged with the holder's bindingAdapterPosition.
 */
package app.search.preview

import android.view.LayoutInflater
import android.view.View
import com.melaleuca.android.R
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.search.model.SearchResultPreview
import app.torvovia.ui3.DlCoverLoader
import app.extensions.prependBaseUrl
import app.ui.binding.CategoryHeaderBinding
import app.ui.binding.SearchDocItemBinding
import db.DocumentKind
import db.toDocumentKind
import events.ItemClickEvent

class DocumentsPreviewViewHolder(itemView: View, onEvent: (ItemClickEvent) -> Unit) :
    BaseSearchPreviewViewHolder(itemView) {

    private val onEventListener: (ItemClickEvent) -> Unit = onEvent
    private val binding = CategoryHeaderBinding.bind(itemView)
    /**
     * Resolved from Koin only on first access and then cached; viewModel just forwards to this
     * instance.
     */
    private val viewModelLazy by lazy { getKoin().get<DlCoverLoader>() }
    private val viewModel: DlCoverLoader get() = viewModelLazy

    private fun bindItems(preview: SearchResultPreview.SearchResultDocumentsPreview) {
        // Holders are recycled across results, so rows from the previous bind must be cleared
        // first or each rebind would add another set.
        binding.resultsParent.removeAllViews()
        preview.items.forEachIndexed { index, dlItem ->
            val itemBinding = SearchDocItemBinding.inflate(
                LayoutInflater.from(itemView.context),
                binding.resultsParent,
                false
            )
            itemBinding.docName.text = dlItem.name
            if (dlItem.isFolder) {
                itemBinding.playIcon.visibility = View.GONE
                // Preference order for folders is the file URL, then the cover image, then an
                // empty string, so showThumbnail never receives null.
                val folderCover = dlItem.file?.url ?: dlItem.coverImage ?: ""
                viewModel.showThumbnail(folderCover, itemBinding.docIcon)
            } else {
                val docKind = dlItem.toDocumentKind()
                itemBinding.playIcon.visibility =
                    if (docKind == DocumentKind.VIDEO) View.VISIBLE else View.GONE
                // Images show the file itself, other documents show their cover
                val rawUrl = (dlItem.file?.takeIf { docKind == DocumentKind.IMAGE }?.url)
                    ?: dlItem.coverImage
                // The prefix is applied only when a URL was found; a null rawUrl stays null and is
                // passed on to showCover as is.
                val imageUrl = rawUrl?.prependBaseUrl("https://portal.example/")
                viewModel.showCover(imageUrl, itemBinding.docIcon, docKind)
            }
            itemBinding.container.setOnClickListener {
                onItemClick(index, dlItem)
            }

            binding.resultsParent.addView(itemBinding.container)
        }
    }

    private fun onItemClick(index: Int, dlItem: TorvoViaItem) {
        // bindingAdapterPosition is read when the click happens rather than captured at bind time,
        // so it reflects the holder's current position.
        onEventListener(ItemClickEvent.TorvoViaItemClick(bindingAdapterPosition, itemIndex = index, dlItem = dlItem))
    }

    private fun onSeeAllClick() {
        onEventListener(ItemClickEvent.SeeAllClick(bindingAdapterPosition))
    }

    override fun bindResult(result: SearchResultPreview) {
        // Any other preview subtype throws ClassCastException here; after the cast, result is
        // smart-cast for the rest of the method.
        result as SearchResultPreview.SearchResultDocumentsPreview
        // With totalItems 12, the counter reads pointSeparator followed by "12".
        val counter = pointSeparator + "${result.totalItems}"
        binding.headerTitle.setTranslatedText(R.string.label_documents, -1)
        binding.counter.text = counter
        binding.seeAllLabel.setTranslatedText(R.string.button_see_all, -1)
        binding.seeAllLabel.setTextColor(secondaryColor)
        binding.seeAllLabel.setOnClickListener { onSeeAllClick() }
        bindItems(result)
    }
}
