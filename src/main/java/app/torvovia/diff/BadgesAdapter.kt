/*
 * Shows badges grouped under category titles in a single RecyclerView list of ContentItem. Each
 * item's sealed subtype picks a view type through the enum ordinal, and onCreateViewHolder maps
 * that ordinal back to inflate the matching layout. Badge rows show the plain-text locked or
 * unlocked description and a lock overlay when the badge is locked. When descriptions are enabled,
 * clicking a row reports the badge's index among badges only, together with the full badge list.
 */
package app.torvovia.diff

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melaleuca.android.R
import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import app.badge.presentation.ContentItem
import app.deeplink.setSafeClickListener
import app.deeplink.setSaturation
import app.ui.binding.BadgeItemBinding
import app.ui.binding.CategoryTitleBinding
import diff.ContentItemDiffCallback
import org.jsoup.Jsoup

class BadgesAdapter(
    private val showDescriptions: Boolean,
    private val onBadgeClicked: (Int, List<BadgeItem>) -> Unit
) : ListAdapter<ContentItem, RecyclerView.ViewHolder>(ContentItemDiffCallback()) {

    private enum class ItemViewType {
        BADGE,
        CATEGORY
    }

    /**
     * The when must stay exhaustive over ContentItem. The ordinal returned here is used as an
     * index into ItemViewType.values() in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ContentItem.Badge -> ItemViewType.BADGE.ordinal
            is ContentItem.Category -> ItemViewType.CATEGORY.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ContentItem.Badge -> (holder as BadgeViewHolder).bind(item)
            is ContentItem.Category -> (holder as CategoryViewHolder).setTitle(item.title)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ItemViewType.values()[viewType]) {
            ItemViewType.BADGE -> BadgeViewHolder(inflater.inflate(R.layout.item_badge, parent, false))
            ItemViewType.CATEGORY -> CategoryViewHolder(inflater.inflate(R.layout.item_badge_category, parent, false))
        }
    }

    inner class BadgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = BadgeItemBinding.bind(itemView)

        fun bind(badgeListItem: ContentItem.Badge) {
            val item = badgeListItem.badge
            binding.badgeTitle.text = item.title
            // showDescriptions is fixed for the adapter, so descriptions are either shown on every
            // row or hidden on every row.
            binding.badgeDescription.visibility = if (showDescriptions) View.VISIBLE else View.GONE
            binding.badgeLockIcon.visibility = if (item.isUnlocked) View.GONE else View.VISIBLE
            binding.badgeIconBackground.visibility = if (item.isUnlocked) View.GONE else View.VISIBLE
            binding.divider.visibility = if (badgeListItem.showDivider) View.VISIBLE else View.GONE

            // Strip html tags from descriptions
            val description = if (item.isUnlocked) {
                item.unlockedDescription?.let { Jsoup.parse(it).text() }
            } else {
                item.lockedDescription?.let { Jsoup.parse(it).text() }
            }

            binding.badgeDescription.text = description

            if (item.isUnlocked) {
                // Multiplying by opaque white leaves each color channel unchanged, so unlocked
                // icons keep their full colors.
                binding.badgeIcon.colorFilter = PorterDuffColorFilter(Color.argb(255, 255, 255, 255), PorterDuff.Mode.MULTIPLY)
            } else {
                binding.badgeIcon.setSaturation(0f)
            }

            // Always loads the unlocked image, sized to the icon's layout width and height. Locked
            // badges are told apart only by the saturation and the overlay views.
            loadThumborImage(
                item.unlockedImage,
                binding.badgeIcon,
                binding.badgeIcon.layoutParams.width,
                binding.badgeIcon.layoutParams.height
            )

            // Rows are clickable only when descriptions are shown. Because the flag never changes,
            // every holder either gets a listener or none does.
            if (showDescriptions) {
                itemView.setSafeClickListener { view ->
                    onBadgeClick(this@BadgesAdapter, item, view)
                }
            }
        }

        /**
         * Counts badges only, leaving category rows out. For the list [Category, Badge a, Badge
         * b], clicking b passes position 1 rather than its adapter position of 2. indexOf uses
         * equality, so a duplicate badge reports its first index.
         */
        private fun onBadgeClick(adapter: BadgesAdapter, item: BadgeItem, view: View) {
            val badges = adapter.currentList.filterIsInstance<ContentItem.Badge>().map { it.badge }
            val position = badges.indexOf(item)
            onBadgeClicked(position, badges)
        }
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = CategoryTitleBinding.bind(itemView)

        fun setTitle(title: String) {
            binding.categoryTitleText.text = title
        }
    }
}
