/*
 * Renders the FAQ section of a search preview. bindResult casts the preview, fills the shared
 * category header with a title, a pointSeparator-prefixed total and a see-all label, and then
 * rebuilds one title-only row per FAQ. Row taps and see-all taps go back through onEvent together
 * with bindingAdapterPosition.
 */
package app.search.preview

import android.view.LayoutInflater
import android.view.View
import com.melaleuca.android.R
import com.evrinex.core.faq.model.FAQ
import com.evrinex.core.search.model.SearchResultPreview
import app.ui.binding.CategoryHeaderBinding
import app.ui.binding.ItemFaqBinding
import events.ItemClickEvent

class FaqPreviewViewHolder(itemView: View, onEvent: (ItemClickEvent) -> Unit) :
    BaseSearchPreviewViewHolder(itemView) {

    private val onEventListener: (ItemClickEvent) -> Unit = onEvent
    private val binding = CategoryHeaderBinding.bind(itemView)

    private fun bindItems(preview: SearchResultPreview.SearchResultFAQPreview) {
        // Clears rows from an earlier bind, since a recycled holder would otherwise keep stale FAQ
        // rows.
        binding.resultsParent.removeAllViews()
        preview.items.forEachIndexed { index, faq ->
            val itemBinding = ItemFaqBinding.inflate(
                LayoutInflater.from(itemView.context),
                binding.resultsParent,
                false
            )
            itemBinding.faqTitle.text = faq.title
            itemBinding.root.setOnClickListener {
                onItemClick(index, faq)
            }

            binding.resultsParent.addView(itemBinding.root)
        }
    }

    private fun onItemClick(index: Int, faq: FAQ) {
        // Sends the section position, the row's index within this section and the FAQ itself, so
        // the receiver needs no lookup.
        onEventListener(ItemClickEvent.FaqItemClick(bindingAdapterPosition, itemIndex = index, faq = faq))
    }

    private fun onSeeAllClick() {
        onEventListener(ItemClickEvent.SeeAllClick(bindingAdapterPosition))
    }

    override fun bindResult(result: SearchResultPreview) {
        // A mismatched preview subtype fails here with ClassCastException instead of rendering the
        // wrong rows.
        result as SearchResultPreview.SearchResultFAQPreview
        val counter = pointSeparator + "${result.totalItems}"
        binding.headerTitle.setTranslatedText(R.string.title_navigation_help_and_resources, -1)
        binding.counter.text = counter
        binding.seeAllLabel.setTranslatedText(R.string.button_see_all, -1)
        binding.seeAllLabel.setTextColor(secondaryColor)
        binding.seeAllLabel.setOnClickListener { onSeeAllClick() }
        bindItems(result)
    }
}
