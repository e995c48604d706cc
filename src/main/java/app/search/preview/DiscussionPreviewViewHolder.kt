package app.search.preview

import android.view.LayoutInflater
import android.view.View
import app.ui.binding.CategoryHeaderBinding
import app.ui.binding.DiscussionSearchItemBinding
import com.melaleuca.android.R
import com.evrinex.core.discussions.model.Discussion
import com.evrinex.core.search.model.SearchResultPreview
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import app.util.formatRelative
import app.util.parseIsoToEpochSeconds
import events.ItemClickEvent

/**
 * ViewHolder responsible for rendering preview items for the "Discussions" section.
 *
 * This holder binds the category header layout and dynamically populates
 * the `resultsParent` container with one [DiscussionSearchItemBinding] view per discussion item.
 * Each discussion entry displays the author's avatar, author name, creation time and post title
 * and dispatches [ItemClickEvent.DiscussionClick] on click; the "see all" label dispatches
 * [ItemClickEvent.SeeAllClick]. Events go to the provided [onEvent] callback.
 */
class DiscussionPreviewViewHolder(
    itemView: View,
    private val onEvent: (ItemClickEvent) -> Unit,
) : BaseSearchPreviewViewHolder(itemView) {

    private val binding = CategoryHeaderBinding.bind(itemView)

    private fun renderDiscussions(preview: SearchResultPreview.SearchResultDiscussionPreview) {
        binding.resultsParent.removeAllViews()

        preview.items.forEachIndexed { index, discussion ->
            val itemBinding = DiscussionSearchItemBinding.inflate(
                LayoutInflater.from(itemView.context),
                binding.resultsParent,
                false
            )

            // A missing author passes a null avatar to the image loader.
            loadThumborImage(
                discussion.author?.avatar,
                itemBinding.userAvatar,
                itemBinding.userAvatar.layoutParams.width,
                itemBinding.userAvatar.layoutParams.height
            )

            // createdAt is parsed as an ISO timestamp to epoch seconds, then formatted relative to
            // now using the translation locale.
            val time = formatRelative(discussion.createdAt.parseIsoToEpochSeconds(), translationsManager.getParsedLocale())
            // With an author this reads, for example, "Ann Lee", separator, "2h", separated by
            // spaces. Without an author only the time is shown.
            itemBinding.authorAndTimeText.text = discussion.author?.fullName?.let { "$it $pointSeparator $time" }
                ?: time.toString()

            itemBinding.postTitleText.text = discussion.title

            itemBinding.contentLayout.setOnClickListener { onDiscussionClicked(index, discussion, it) }
            // contentLayout is the view that is both added and made clickable.
            binding.resultsParent.addView(itemBinding.contentLayout)
        }
    }

    private fun onDiscussionClicked(index: Int, discussion: Discussion, view: View) {
        onEvent(ItemClickEvent.DiscussionClick(bindingAdapterPosition, index, discussion.id))
    }

    private fun onSeeAllClicked(view: View) {
        onEvent(ItemClickEvent.SeeAllClick(bindingAdapterPosition))
    }

    /**
     * The unchecked cast throws if any other preview subtype is bound here.
     */
    override fun bindResult(result: SearchResultPreview) {
        val preview = result as SearchResultPreview.SearchResultDiscussionPreview
        binding.headerTitle.setTranslatedText(R.string.label_discussions, -1)
        binding.counter.text = "$pointSeparator${preview.totalItems}"
        binding.seeAllLabel.setTranslatedText(R.string.button_see_all, -1)
        binding.seeAllLabel.setTextColor(secondaryColor)
        binding.seeAllLabel.setOnClickListener { onSeeAllClicked(it) }
        renderDiscussions(preview)
    }
}
