/*
 * Renders the badges section of a search preview. bindResult casts the result to a badge preview
 * and fills the header: a translated title, a counter made of the separator followed by
 * totalItems, and a "see all" label tinted with the secondary color. It then calls renderBadges,
 * which rebuilds one row per badge. How each row looks depends on isUnlocked. A row click reports
 * the holder's adapter position and the badge's index, while "see all" reports only the position.
 */
package app.search.preview

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.deeplink.setSaturation
import app.deeplink.srcAtopColorFilter
import app.ui.binding.CategoryHeaderBinding
import app.ui.binding.IncludeItemSearchBadgeBinding
import com.melaleuca.android.R
import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.search.model.SearchResultPreview
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import events.ItemClickEvent
import org.jsoup.Jsoup

/**
 * ViewHolder responsible for rendering preview items for the "Badges" section.
 *
 * This holder binds the category header layout and dynamically populates
 * the `resultsParent` container with one [IncludeItemSearchBadgeBinding] view per badge item.
 * Each badge entry displays the badge title, description, and icon (locked/unlocked state)
 * and dispatches [ItemClickEvent.BadgeClick] on click; the "see all" label dispatches
 * [ItemClickEvent.SeeAllClick]. Events go to the provided [onEvent] callback.
 */
class BadgePreviewViewHolder(
    itemView: View,
    private val onEvent: (ItemClickEvent) -> Unit,
) : BaseSearchPreviewViewHolder(itemView) {

    /**
     * Bound once per holder and reused on every bind, so each bind must fully reset the views it
     * touches.
     */
    private val binding = CategoryHeaderBinding.bind(itemView)

    private fun renderBadges(preview: SearchResultPreview.SearchResultBadgePreview) {
        // Holders are recycled, so rows from the previous bind are cleared first; without this,
        // new rows would stack under old ones.
        binding.resultsParent.removeAllViews()

        preview.items.forEachIndexed { index, item ->
            val itemBinding = IncludeItemSearchBadgeBinding.inflate(
                LayoutInflater.from(itemView.context),
                binding.resultsParent,
                false
            )

            itemBinding.lock.setColorFilter(Color.WHITE.srcAtopColorFilter())
            itemBinding.title.text = item.title
            // The lock overlay and its background show only for locked badges.
            itemBinding.iconBackground.isVisible = !item.isUnlocked
            itemBinding.lock.isVisible = !item.isUnlocked

            // Picks the description for the current state, uses empty text when it is null, and
            // turns HTML markup into plain text.
            itemBinding.description.text = Jsoup.parse(
                if (item.isUnlocked) item.unlockedDescription.orEmpty() else item.lockedDescription.orEmpty()
            ).text()

            // Multiplying by opaque white leaves the icon's colors unchanged.
            if (item.isUnlocked) {
                itemBinding.icon.colorFilter = PorterDuffColorFilter(
                    Color.argb(255, 255, 255, 255),
                    PorterDuff.Mode.MULTIPLY
                )
            } else {
                itemBinding.icon.setSaturation(0f)
            }

            // The unlocked image is loaded in both states and sized from the icon's layout params.
            loadThumborImage(
                item.unlockedImage,
                itemBinding.icon,
                itemBinding.icon.layoutParams.width,
                itemBinding.icon.layoutParams.height
            )

            // The index is captured for each row; the adapter position is read only when the row
            // is clicked.
            itemBinding.container.setOnClickListener { onBadgeClicked(index, item, it) }
            binding.resultsParent.addView(itemBinding.container)
        }
    }

    private fun onBadgeClicked(index: Int, item: BadgeItem, view: View) {
        // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is no longer
        // bound when the click arrives.
        onEvent(ItemClickEvent.BadgeClick(bindingAdapterPosition, index, item))
    }

    private fun onSeeAllClicked(view: View) {
        onEvent(ItemClickEvent.SeeAllClick(bindingAdapterPosition))
    }

    override fun bindResult(result: SearchResultPreview) {
        // Throws ClassCastException for any other preview type, so the adapter must send only
        // badge previews to this holder.
        val preview = result as SearchResultPreview.SearchResultBadgePreview
        binding.headerTitle.setTranslatedText(R.string.label_achievements, -1)
        // For example, a separator "•" with totalItems 12 gives "•12".
        binding.counter.text = "$pointSeparator${preview.totalItems}"
        binding.seeAllLabel.setTranslatedText(R.string.button_see_all, -1)
        binding.seeAllLabel.setTextColor(secondaryColor)
        binding.seeAllLabel.setOnClickListener { onSeeAllClicked(it) }
        renderBadges(preview)
    }
}
