package app.search.preview

import android.view.LayoutInflater
import android.view.View
import app.ui.binding.CategoryHeaderBinding
import app.ui.binding.IncludeItemSearchCommunityBinding
import com.melaleuca.android.R
import com.evrinex.core.community.model.Community
import com.evrinex.core.search.model.SearchResultPreview
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import events.ItemClickEvent

/**
 * ViewHolder responsible for rendering preview items for the "Communities" section.
 *
 * This holder binds the category header layout and dynamically populates
 * the `resultsParent` container with one [IncludeItemSearchCommunityBinding] view per community item.
 * Each community entry displays the community’s cover image, title, and its parent group name
 * and dispatches [ItemClickEvent.CommunityClick] on click; the "see all" label dispatches
 * [ItemClickEvent.SeeAllClick]. Events go to the provided [onEvent] callback.
 */
class CommunityPreviewViewHolder(
    itemView: View,
    private val onEvent: (ItemClickEvent) -> Unit,
) : BaseSearchPreviewViewHolder(itemView) {

    private val binding = CategoryHeaderBinding.bind(itemView)

    private fun renderCommunities(preview: SearchResultPreview.SearchResultCommunityPreview) {
        // Previous community views are removed first because this holder is recycled.
        binding.resultsParent.removeAllViews()

        preview.items.forEachIndexed { index, community ->
            val itemBinding = IncludeItemSearchCommunityBinding.inflate(
                LayoutInflater.from(itemView.context),
                binding.resultsParent,
                false
            )

            loadThumborImage(
                community.avatar,
                itemBinding.communityCover,
                itemBinding.communityCover.layoutParams.width,
                itemBinding.communityCover.layoutParams.height
            )

            // When there is no group, groupName keeps whatever text the freshly inflated layout
            // has, which is never text from an earlier item because each row is inflated new.
            community.communityGroup?.let {
                itemBinding.groupName.text = it.title
            }
            itemBinding.communityName.text = community.title

            // The click passes the position within this preview and the community id, not the
            // model itself.
            itemBinding.itemLayout.setOnClickListener { onCommunityClicked(index, community, it) }
            // Only itemLayout is added to the parent, so any other views in the inflated layout
            // outside it are not shown.
            binding.resultsParent.addView(itemBinding.itemLayout)
        }
    }

    private fun onCommunityClicked(index: Int, community: Community, view: View) {
        onEvent(ItemClickEvent.CommunityClick(bindingAdapterPosition, index, community.id))
    }

    private fun onSeeAllClicked(view: View) {
        onEvent(ItemClickEvent.SeeAllClick(bindingAdapterPosition))
    }

    override fun bindResult(result: SearchResultPreview) {
        val preview = result as SearchResultPreview.SearchResultCommunityPreview
        binding.headerTitle.setTranslatedText(R.string.label_communities, -1)
        binding.counter.text = "$pointSeparator${preview.totalItems}"
        binding.seeAllLabel.setTranslatedText(R.string.button_see_all, -1)
        binding.seeAllLabel.setTextColor(secondaryColor)
        binding.seeAllLabel.setOnClickListener { onSeeAllClicked(it) }
        renderCommunities(preview)
    }
}
