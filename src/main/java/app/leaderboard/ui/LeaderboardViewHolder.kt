/*
 * Binds one leaderboard card: name and participants labels, a description that collapses to three
 * lines behind a show-more toggle, up to three attribute names, a cover image and a community
 * filter row. bindLeaderboard is the entry point and must run first, because it sets the lateinit
 * leaderboard and the light and dark colors that styleFilterRow reads. Tapping the filter row
 * opens a FilterBottomSheet holding copies of the filters. The sheet's apply callback runs
 * onCommunityFiltersChanged, which writes the new filters back onto the leaderboard, restyles the
 * row and forwards the selected community ids to the outer listener.
 */
package app.leaderboard.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.deeplink.mutateStrokeFill
import app.deeplink.withAlpha
import app.filter.FilterBottomSheet
import app.holder.BaseViewHolder
import app.ui.binding.LeaderboardItemBinding
import com.melaleuca.android.R
import com.evrinex.core.common.refactor.CommonFilterItem
import com.evrinex.core.community.model.CommunityFilter
import com.evrinex.core.leaderboards.model.Leaderboard
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import leaderboard.FilterChangeListener

/**
 * The holder is itself a FilterChangeListener, so the sheet's result comes back here before going
 * on to listener; color is the accent used for the toggle and for an active filter row.
 */
class LeaderboardViewHolder(
    itemView: View,
    private val color: Int,
    private val fragmentManager: FragmentManager?,
    private val listener: FilterChangeListener?
) : BaseViewHolder(itemView), FilterChangeListener {

    private lateinit var leaderboard: Leaderboard
    private var descriptionExpanded: Boolean = false
    private val attributesList = arrayListOf(R.id.first_attribute_name, R.id.second_attribute_name, R.id.third_attribute_name)
    private val binding = LeaderboardItemBinding.bind(itemView)
    /**
     * Holds the checked communities' ids as strings, or null when none are checked.
     */
    private var selectedCommunityIds: ArrayList<String>? = null
    private val selectedFilters = ArrayList<CommunityFilter>()
    /**
     * Both stay zero until bindLeaderboard reads them from resources.
     */
    private var darkColor = 0
    private var lightColor = 0

    fun bindLeaderboard(leaderboard: Leaderboard?) {
        if (leaderboard == null) return
        this.leaderboard = leaderboard
        // These must be set before bindCommunityFilters below, because styleFilterRow uses them
        // for the empty-selection style.
        lightColor = ContextCompat.getColor(itemView.context, R.color.n50)
        darkColor = ContextCompat.getColor(itemView.context, R.color.n500)
        binding.nameLabel.setTranslatedText(R.string.label_name, -1)
        binding.participantsLabel.setTranslatedText(R.string.label_participants, -1)
        binding.showMore.setTranslatedText(R.string.button_show_more, -1)
        binding.showMore.setTextColor(color)
        binding.arrowImage.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        // The participants row stays hidden unless the leaderboard has a non-null, non-empty
        // filter list.
        binding.participantsContainer.visibility = View.GONE
        leaderboard.communityFilters?.let { filters ->
            if (filters.isNotEmpty()) {
                binding.participantsContainer.visibility = View.VISIBLE
                bindCommunityFilters(filters)
            }
        }
        // Each tap flips descriptionExpanded: expanded lifts the line limit and turns the arrow to
        // 180 degrees, while collapsed returns to three lines and 0 degrees.
        binding.showMoreContainer.setOnClickListener {
            descriptionExpanded = !descriptionExpanded
            if (descriptionExpanded) {
                binding.leaderboardDescription.maxLines = Integer.MAX_VALUE
                binding.showMore.setTranslatedText(R.string.button_show_less, -1)
                binding.arrowImage.animate().rotation(180f)
            } else {
                binding.leaderboardDescription.maxLines = 3
                binding.showMore.setTranslatedText(R.string.button_show_more, -1)
                binding.arrowImage.animate().rotation(0f)
            }
        }
        binding.leaderboardDescription.apply {
            text = leaderboard.description
            visibility = if (leaderboard.description == null) View.GONE else View.VISIBLE
            // Once laid out, collapse long descriptions to three lines and offer "show more"
            post {
                if (this.lineCount > 3) {
                    this.maxLines = 3
                    binding.showMoreContainer.visibility = View.VISIBLE
                } else {
                    binding.showMoreContainer.visibility = View.GONE
                }
            }
        }
        // Only attribute leaderboards show attribute names; any other type passes null, which
        // leaves all three views hidden.
        when (leaderboard.leaderboardType) {
            Leaderboard.LeaderboardType.TYPE_ATTRIBUTE -> bindAttributes(leaderboard.dataAttributes)
            else -> bindAttributes(null)
        }
        loadThumborImage(
                leaderboard.cover,
                binding.leaderboardCover,
                binding.leaderboardCover.layoutParams.width,
                binding.leaderboardCover.layoutParams.height
        )
    }

    private fun bindAttributes(attributes: List<String>?) {
        // Each attribute index selects one of three preset name views; attributes beyond those
        // are not shown, and views without an attribute are hidden.
        attributesList.forEach { itemView.findViewById<TextView>(it).visibility = View.GONE }
        // For example, two attributes fill the first and second name views and the third stays
        // hidden.
        attributes?.take(attributesList.size)?.forEachIndexed { index, attribute ->
            itemView.findViewById<TextView>(attributesList[index]).apply {
                text = attribute
                visibility = View.VISIBLE
            }
        }
    }

    private fun bindCommunityFilters(filters: List<CommunityFilter>) {
        // selectedFilters is rebuilt from the filters' checked state, so a recycled holder shows
        // this item's selection.
        selectedFilters.clear()
        selectedFilters.addAll(filters.filter { it.isChecked })
        // Styling depends only on the count of checked filters, so zero gets the light-stroke,
        // dark-text look.
        styleFilterRow(binding.communitiesFilterRoot, binding.communitiesArrowIcon, binding.communitiesFilter, selectedFilters.size)
        bindCommunitiesLabel(selectedFilters, binding.communitiesFilter)
        binding.communitiesFilterRoot.setOnClickListener {
            val listFilterSelectorBottomSheet = FilterBottomSheet<CommunityFilter>()
            // Each filter is handed over through copy() instead of the bound objects, and the
            // edited state comes back only through the apply callback.
            val filtersList = ArrayList<CommunityFilter>().apply {
                filters.forEach { filter ->
                    add(filter.copy())
                }
            }
            listFilterSelectorBottomSheet.arguments = bundleOf(
                    "filters_list" to filtersList,
                    "filters_title" to R.string.label_communities
            )
            listFilterSelectorBottomSheet.setOnApplyListener {
                onCommunityFiltersChanged(it)
            }
            // Without a fragmentManager the tap builds the sheet but never shows it.
            fragmentManager?.let { listFilterSelectorBottomSheet.show(it, "ListFilterSelector") }
        }
    }

    /**
     * Needs bindLeaderboard to have run, since leaderboard is lateinit. For example, with filters
     * for communities 4, 7 and 9 where 4 and 9 are checked, selectedFilters holds two entries, the
     * ids become ["4", "9"] and the label shows the plural text with count 2.
     */
    override fun onCommunityFiltersChanged(filters: List<CommonFilterItem>) {
        // Items that are not CommunityFilter are dropped when stored back on the leaderboard.
        leaderboard.communityFilters = filters.filterIsInstance<CommunityFilter>()
        selectedCommunityIds = arrayListOf()
        selectedFilters.clear()
        filters.forEach { filter ->
            if (filter.isChecked) {
                (filter as CommunityFilter).let {
                    selectedFilters.add(it)
                    selectedCommunityIds?.add(it.communityId.toString())
                }
            }
        }
        // An empty selection is stored as null, but the listener still receives an empty list.
        if (selectedCommunityIds?.isEmpty() == true)
            selectedCommunityIds = null
        styleFilterRow(binding.communitiesFilterRoot, binding.communitiesArrowIcon, binding.communitiesFilter, selectedFilters.size)
        bindCommunitiesLabel(selectedFilters, binding.communitiesFilter)
        // Rebinding reinstalls the click listener over the new list, so the next opened sheet
        // starts from the applied state.
        bindCommunityFilters(filters.filterIsInstance<CommunityFilter>())
        listener?.onFiltersChanged(selectedCommunityIds ?: arrayListOf())
    }

    /**
     * One selected filter shows its own title, several show the plural string with the count, and
     * none shows the all-communities text.
     */
    private fun bindCommunitiesLabel(arrayList: ArrayList<CommunityFilter>, communitiesFilter: TranslatableCompatTextView) {
        if (arrayList.isNotEmpty()) {
            if (arrayList.size == 1)
                communitiesFilter.text = arrayList[0].title
            else
                communitiesFilter.setTranslatedText(R.string.label_community_plural, arrayList.size)
        } else {
            communitiesFilter.setTranslatedText(R.string.label_all_communities, -1)
        }
    }

    private fun styleFilterRow(rootView: RelativeLayout, arrowIcon: ImageView, textView: TranslatableCompatTextView, selectedSize: Int) {
        // If the row has no background, neither the stroke nor the arrow and text colors change.
        rootView.background?.apply {
            if (selectedSize == 0) {
                mutateStrokeFill(this, lightColor, Color.TRANSPARENT)
                arrowIcon.setColorFilter(darkColor, PorterDuff.Mode.SRC_ATOP)
                textView.setTextColor(darkColor)
            } else {
                // An active selection uses the accent color at 16% alpha for the stroke and the
                // full accent for the arrow and text.
                mutateStrokeFill(this, color.withAlpha(0.16f), Color.TRANSPARENT)
                arrowIcon.setColorFilter(color)
                textView.setTextColor(color)
            }
        }
    }
}
