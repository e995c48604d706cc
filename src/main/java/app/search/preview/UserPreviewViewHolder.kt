package app.search.preview

import android.view.LayoutInflater
import android.view.View
import app.deeplink.setSafeClickListener
import app.ui.binding.CategoryHeaderBinding
import app.ui.binding.SearchUserItemBinding
import com.melaleuca.android.R
import com.evrinex.core.search.model.SearchResultPreview
import com.evrinex.core.user.model.User
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import events.ItemClickEvent

/**
 * ViewHolder responsible for rendering preview items for the "Users" section.
 *
 * This holder binds the category header layout and dynamically populates
 * the `resultsParent` container with one [SearchUserItemBinding] view per user item.
 * Each user entry displays the user's avatar and full name and dispatches [ItemClickEvent.UserClick]
 * on click; the "see all" label dispatches [ItemClickEvent.SeeAllClick]. Events go to the provided [onEvent] callback.
 */
class UserPreviewViewHolder(
    itemView: View,
    private val onEvent: (ItemClickEvent) -> Unit
) : BaseSearchPreviewViewHolder(itemView) {

    private val binding = CategoryHeaderBinding.bind(itemView)

    private fun renderUsers(preview: SearchResultPreview.SearchResultUserPreview) {
        // Holders are recycled, so the views left by the previous bind are cleared first; without
        // this, users would pile up across binds.
        binding.resultsParent.removeAllViews()

        preview.items.forEachIndexed { index, user ->
            val itemBinding = SearchUserItemBinding.inflate(
                LayoutInflater.from(itemView.context),
                binding.resultsParent,
                false
            )

            itemBinding.userName.text = user.fullName
            loadThumborImage(
                user.avatar,
                itemBinding.userAvatar,
                itemBinding.userAvatar.layoutParams.width,
                itemBinding.userAvatar.layoutParams.height
            )

            // The index is the position within this preview's items, not the adapter position.
            itemBinding.root.setSafeClickListener { onUserClicked(index, user, it) }
            binding.resultsParent.addView(itemBinding.root)
        }
    }

    private fun onUserClicked(index: Int, user: User, view: View) {
        onEvent(ItemClickEvent.UserClick(bindingAdapterPosition, index, user.id))
    }

    private fun onSeeAllClicked(view: View) {
        onEvent(ItemClickEvent.SeeAllClick(bindingAdapterPosition))
    }

    /**
     * The unchecked cast throws ClassCastException if the adapter routes any other
     * SearchResultPreview subtype to this holder.
     */
    override fun bindResult(result: SearchResultPreview) {
        val preview = result as SearchResultPreview.SearchResultUserPreview
        binding.headerTitle.setTranslatedText(R.string.label_users, -1)
        // The separator is placed directly before the total with no space, so a total of 12 shows
        // as the separator followed by "12".
        binding.counter.text = "$pointSeparator${preview.totalItems}"
        binding.seeAllLabel.setTranslatedText(R.string.button_see_all, -1)
        binding.seeAllLabel.setTextColor(secondaryColor)
        binding.seeAllLabel.setOnClickListener { onSeeAllClicked(it) }
        renderUsers(preview)
    }
}
