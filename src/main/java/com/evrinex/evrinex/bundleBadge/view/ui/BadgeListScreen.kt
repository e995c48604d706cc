package com.evrinex.evrinex.bundleBadge.view.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.badge.presentation.BadgeFilters
import app.badges.filter.BadgeFilterViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.base.HomeActivity
import app.base.ToolbarHelper
import app.ui.binding.BadgeActivityBinding
import app.ui.binding.FilterHeaderBinding2
import com.melaleuca.android.R
import com.evrinex.core.badge.model.BadgeCategory
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.tag.model.Tag
import com.evrinex.core.task.model.StatusItem
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView
import app.deeplink.mutateStrokeFill
import app.deeplink.observeNonNull
import app.deeplink.setSafeClickListener
import app.deeplink.setShimmerActive
import app.deeplink.srcAtopColorFilter
import app.deeplink.withAlpha
import app.torvovia.diff.BadgesAdapter
import app.filter.FilterBottomSheet
import app.common.state.UiState
import app.statusfilter.StatusSelectorDialog
import app.tags.ui.TagsSelectorBottomSheet
import app.badge.unlocked.BadgeDetailsDialog

/**
 * Shows a user's badges with category, program, tag and status filters
 */
class BadgeListScreen : HomeActivity() {

    /**
     * This is assigned in onCreate before any view setup runs, and every later method relies on
     * that.
     */
    lateinit var binding: BadgeActivityBinding

    /** Active badge adapter */
    lateinit var adapter: BadgesAdapter

    private val badgeViewModel: BadgeFilterViewModel by viewModel()

    /** The loaded configuration instance */
    private val configuration: Configuration by lazy { loadConfiguration() }

    /** Background color of an unselected filter chip */
    private val backgroundColor: Int by lazy { resolveBackgroundColor() }

    /** Icon and text color of an unselected filter chip */
    private val accentColor: Int by lazy { resolveAccentColor() }

    /**
     * Entry point executed upon create lifecycle of the activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BadgeActivityBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // On API 33 and later the type-checked overload is used; older versions cast the result.
        // If the extra is missing or is not a Profile, profile is null.
        val profile: Profile? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.intent.getParcelableExtra(
                    "profile_extra",
                    Profile::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                this.intent.getParcelableExtra<Parcelable>("profile_extra") as? Profile
            }
        // With no profile the id falls back to 0, and badges are then loaded for userId 0.
        val userId: Long = profile?.id ?: 0
        val selectedTags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(
                "selected_tags_extra",
                Tag::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<Tag>(
                "selected_tags_extra"
            )
        } ?: emptyList()
        val user = userDataManager.currentUser
        ToolbarHelper.setupToolbar(binding.toolbar, this, false, Color.BLACK, -1)
        // This is false when there is no current user, since a null id never equals a Long. It is
        // also false when the profile was missing and the current user's id is not 0.
        val isMyUser = user?.id == userId
        adapter = BadgesAdapter(isMyUser) { id, badges ->
            this.applyBadgesSelection(userId, id, badges)
        }
        binding.title.setTranslatedText(if (isMyUser) R.string.label_your_badges else R.string.label_achievements)
        // The subtitle is always hidden on one's own badges. For someone else's badges it shows
        // only when the full name has visible text.
        binding.subtitle.isGone =
            if (isMyUser) true else profile?.fullName.isNullOrBlank()
        binding.subtitle.text = profile?.fullName
        val layoutManager = LinearLayoutManager(this)
        binding.badgesList.layoutManager = layoutManager
        binding.badgesList.adapter = adapter
        setupEmptyState()
        setupFilterClicks()
        // Observers are attached before loading starts so that the first Loading and Success
        // states reach the screen.
        bindObservers()
        badgeViewModel.loadBadges(
            userId = userId,
            selectedTags = selectedTags
        )
    }

    /**
     * Loads application configuration
     */
    private fun loadConfiguration(): Configuration {
        return configurationsManager.configuration
    }

    /**
     * The id from the adapter is passed on as the badge's position in the list.
     */
    private fun applyBadgesSelection(userId: Long, id: Int, badges: MutableList<Any>) {
        showBadgeDetails(
            position = id,
            badges = badges,
            userId = userId
        )
    }

    private fun setupEmptyState() {
        binding.noResultsLabel.setTranslatedText(R.string.search_no_results)
        binding.noBadgesLabel.setTranslatedText(R.string.label_no_badges)

        binding.clearFilterContainer.clearButton.setTranslatedText((R.string.button_clear_filters))
        // The empty-state button and the header "clear filters" chip both end in the same
        // clearFilters call.
        binding.clearFilterContainer.root.setSafeClickListener {
            clearFiltersAction(it)
        }
    }

    /**
     * Triggers the clear filters action
     */
    private fun clearFiltersAction(@Suppress("UNUSED_PARAMETER") view: View) {
        badgeViewModel.clearSelections()
    }

    /**
     * Sets up click handlers for all filter components
     */
    private fun setupFilterClicks() {
        binding.categoriesFilter.filterTitle.setTranslatedText(R.string.label_all_categories)
        binding.programFilter.filterTitle.setTranslatedText(R.string.label_all_programs)
        binding.tagsFilter.filterTitle.setTranslatedText(R.string.label_all_tags)
        binding.statusesFilter.filterTitle.setTranslatedText(R.string.label_all_statuses)

        binding.clearAllFilters.clearButton.setTranslatedText(R.string.button_clear_filters)

        binding.categoriesFilter.root.setSafeClickListener { openCategoryFilter(it) }
        binding.programFilter.root.setSafeClickListener { openProgramFilter(it) }
        binding.tagsFilter.root.setSafeClickListener { openTagFilter(it) }
        binding.statusesFilter.root.setSafeClickListener { openStatusFilter(it) }
        binding.clearAllFilters.root.setSafeClickListener { clearAllFilters(it) }
    }

    // ===== FILTER NAVIGATION METHODS =====

    /**
     * Opens category filter dialog
     */
    private fun openCategoryFilter(@Suppress("UNUSED_PARAMETER") view: View) {
        val filterBottomSheet = FilterBottomSheet()

        // Each category is copied, so the sheet gets separate objects and the view model's current
        // filters only change through the apply callback. A null filter list passes null to the
        // sheet.
        val categoriesCopy: List<BadgeCategory>? =
            badgeViewModel.getOptions()?.categories?.map {
                it.copy()
            }
        val categoryTitle: Int = R.string.label_categories

        filterBottomSheet.arguments = bundleOf(
            "filters_list" to categoriesCopy,
            "filters_title" to categoryTitle
        )

        filterBottomSheet.setOnApplyListener { filterList ->
            handleCategorySelectionChanged(filterList)
        }
        // The category and program sheets share this fragment tag.
        filterBottomSheet.show(supportFragmentManager, "ListFilterSelector")
    }

    /**
     * Handles category selection changes
     */
    private fun handleCategorySelectionChanged(selectedCategories: MutableList<BadgeCategory>) {
        badgeViewModel.selectCategories(selectedCategories)
    }

    /**
     * Opens program filter dialog
     */
    private fun openProgramFilter(@Suppress("UNUSED_PARAMETER") view: View) {
        val filterDialog = FilterBottomSheet()

        // Programs are copied for the same reason as categories.
        val programsCopy = badgeViewModel.getOptions()?.programs?.map {
            it.copy()
        }
        val title = R.string.label_task_programs

        filterDialog.arguments = bundleOf(
            "filters_list" to programsCopy,
            "filters_title" to title
        )

        filterDialog.setOnApplyListener { filterList ->
            handleProgramSelectionChanged(filterList)
        }
        filterDialog.show(supportFragmentManager, "ListFilterSelector")
    }

    /**
     * Handles program selection changes
     */
    private fun handleProgramSelectionChanged(selectedPrograms: MutableList<BraraNia>) {
        badgeViewModel.selectPrograms(selectedPrograms)
    }

    /**
     * Opens tag filter dialog
     */
    private fun openTagFilter(@Suppress("UNUSED_PARAMETER") view: View) {
        val tagsSheet = TagsSelectorBottomSheet()
        // Tags are copied before they go to the sheet, so edits there do not act on the current
        // filters.
        val tagsCopy = badgeViewModel.getOptions()?.tags?.map {
            it.copy()
        }

        tagsSheet.arguments = bundleOf(
            "tags_extras_bundle_arguments" to tagsCopy
        )

        tagsSheet.setOnApplyListener { tags ->
            handleTagSelectionChanged(tags)
        }
        tagsSheet.show(supportFragmentManager, "TagsSelector")
    }

    /**
     * Handles tag selection changes
     */
    private fun handleTagSelectionChanged(selectedTags: MutableList<Tag>) {
        badgeViewModel.selectTags(selectedTags)
    }

    /**
     * Opens status filter dialog
     */
    private fun openStatusFilter(@Suppress("UNUSED_PARAMETER") view: View) {
        val statusDialog = StatusSelectorDialog()
        // Statuses are copied before they go to the dialog, so edits there do not act on the
        // current filters.
        val statusesCopy = badgeViewModel.getOptions()?.statuses?.map {
            it.copy()
        }
        statusDialog.arguments = bundleOf(
            "statuses_filter_extra" to statusesCopy
        )
        statusDialog.setOnApplyListener { statuses ->
            handleStatusSelectionChanged(statuses)
        }
        statusDialog.show(supportFragmentManager, "StatusSelector")
    }

    /**
     * Handles status selection changes
     */
    private fun handleStatusSelectionChanged(selectedStatuses: MutableList<StatusItem>) {
        badgeViewModel.selectStatuses(selectedStatuses)
    }

    /**
     * Clears all applied filters
     */
    private fun clearAllFilters(@Suppress("UNUSED_PARAMETER") view: View) {
        badgeViewModel.clearSelections()
    }

    // ===== BINDING METHODS =====

    /**
     * Binds header controls for filter selection
     */
    private fun bindFilterRow(list: MutableList<out Any?>, filter: FilterHeaderBinding2, key: String) {
        styleFilterChip(filter.root, filter.filterIcon, filter.filterTitle, list.size)
        updateFilterTitle(list, filter.filterTitle, key)
    }

    /**
     * Styles a filter chip based on selection state
     */
    private fun styleFilterChip(root: ViewGroup, filterIcon: ImageView, filterTitle: TranslatableCompatTextView, listSize: Int) {
        // An empty selection gives the neutral chip colors. Any selection tints the chip with
        // sessionCode, and the background uses it at 16% alpha.
        if (listSize == 0) {
            root.background.mutateStrokeFill(backgroundColor)
            filterIcon.colorFilter = accentColor.srcAtopColorFilter()
            filterTitle.setTextColor(accentColor)
        } else {
            root.background.mutateStrokeFill(sessionCode.withAlpha(0.16f))
            filterIcon.setColorFilter(sessionCode)
            filterTitle.setTextColor(sessionCode)
        }
    }

    /**
     * Updates filter title based on selection count and key
     */
    private fun updateFilterTitle(list: List<Any?>, filterTitle: TranslatableCompatTextView, key: String) {
        // An empty list gives the "all" label, one item gives that item's own title, and more
        // gives a count. For example, three tags give label_n_tags with 3. The cast in each branch
        // relies on the key matching the list's element type. An unknown key leaves the title
        // unchanged.
        when (key) {
            "categories_key" -> if (list.isNotEmpty()) {
                if (list.size == 1) {
                    filterTitle.text = (list.first() as BadgeCategory).title
                } else {
                    filterTitle.setTranslatedText(R.string.label_n_categories, list.size)
                }
            } else {
                filterTitle.setTranslatedText(R.string.label_all_categories)
            }

            "programs_key" -> if (list.isNotEmpty()) {
                if (list.size == 1) {
                    filterTitle.text = (list.first() as BraraNia).title
                } else {
                    filterTitle.setTranslatedText(R.string.label_n_programs, list.size)
                }
            } else {
                filterTitle.setTranslatedText(R.string.label_all_programs)
            }

            "tags_key" -> if (list.isNotEmpty()) {
                if (list.size == 1) {
                    filterTitle.text = (list.first() as Tag).title
                } else {
                    filterTitle.setTranslatedText(R.string.label_n_tags, list.size)
                }
            } else {
                // Tags and statuses fall back to the task-list "all" strings here.
                // setupFilterClicks sets the label_all_* strings instead.
                filterTitle.setTranslatedText(R.string.label_task_list_all_tags)
            }

            "statuses_key" -> if (list.isNotEmpty()) {
                if (list.size == 1) {
                    filterTitle.text = (list.first() as StatusItem).statusName
                } else {
                    filterTitle.setTranslatedText(R.string.label_n_statuses, list.size)
                }
            } else {
                filterTitle.setTranslatedText(R.string.label_task_list_all_statuses)
            }
        }
        // The title text can change length, so the chip is laid out again to fit it.
        filterTitle.requestLayout()
    }

    /**
     * Observes badge view model
     */
    private fun bindObservers() {
        badgeViewModel.getBadgesState().observeNonNull(this) { state ->
            handleBadgesState(state)
        }
        badgeViewModel.getOptionsState().observeNonNull(this) { filters ->
            applyBadgeFilters(filters)
        }
        badgeViewModel.getCheckedCategoriesState().observeNonNull(this) { categories ->
            applyCategoriesFilter(categories)
        }
        badgeViewModel.getCheckedProgramsState().observeNonNull(this) { programs ->
            applyProgramsFilter(programs)
        }
        badgeViewModel.getCheckedTagsState().observeNonNull(this) { tags ->
            applyTagsFilter(tags)
        }
        badgeViewModel.getCheckedStatusesState().observeNonNull(this) { statuses ->
            applyStatusesFilter(statuses)
        }
        badgeViewModel.getFiltersApplied().observeNonNull(this) { visible ->
            setClearFiltersVisible(visible)
        }
    }

    /**
     * Applies badge filters
     */
    private fun applyBadgeFilters(filters: BadgeFilters) {
        updateFilterVisibility(filters)
    }

    private fun updateFilterVisibility(filters: BadgeFilters) {
        // A chip is shown only if at least one entry has a non-null uuid or id. A null or empty
        // list hides the chip.
        binding.categoriesFilter.root.visibility =
            if (filters.categories?.any { it.uuid != null } == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

        binding.programFilter.root.visibility =
            if (filters.programs?.any { it.id != null } == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

        binding.tagsFilter.root.visibility =
            if (filters.tags?.any { it.id != null } == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

        binding.statusesFilter.root.visibility =
            if (filters.statuses?.isNotEmpty() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun applyCategoriesFilter(categories: MutableList<BadgeCategory>) {
        bindFilterRow(categories, binding.categoriesFilter, "categories_key")
    }

    private fun applyProgramsFilter(programs: MutableList<BraraNia>) {
        bindFilterRow(programs, binding.programFilter, "programs_key")
    }

    private fun applyTagsFilter(tags: MutableList<Tag>) {
        bindFilterRow(tags, binding.tagsFilter, "tags_key")
    }

    private fun applyStatusesFilter(statuses: MutableList<StatusItem>) {
        bindFilterRow(statuses, binding.statusesFilter, "statuses_key")
    }

    private fun setClearFiltersVisible(visible: Boolean) {
        binding.clearAllFilters.root.isVisible = visible
    }

    // ===== BADGE UI HELPERS =====

    /**
     * Resolves background color
     */
    private fun resolveBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.n50)
    }

    /**
     * Resolves accent color
     */
    private fun resolveAccentColor(): Int {
        return ContextCompat.getColor(this, R.color.n500)
    }

    /**
     * Handles badge state changes
     */
    private fun handleBadgesState(state: UiState) {
        when (state) {
            UiState.Loading -> {
                binding.shimmerViewContainer.setShimmerActive(true)
            }

            is UiState.Success -> {
                // An empty result shows the empty state and hides the list. A non-empty result
                // does the reverse.
                binding.emptyStateContainer.isVisible = state.data.isEmpty()
                binding.shimmerViewContainer.setShimmerActive(false)
                binding.badgesList.isVisible = state.data.isNotEmpty()

                // The list is submitted even when empty, so stale badges from an earlier filter
                // are cleared.
                adapter.submitList(state.data)

                if (state.data.isNotEmpty()) {
                    // Scrolling is posted so that it runs after the submitted list has been laid
                    // out. It is skipped when there are no items.
                    binding.badgesList.post { scrollToTop() }
                }
            }

            is UiState.Error -> {
                // An error shows only a toast. The shimmer and list visibility keep their last
                // state.
                showErrorToast(state.message)
            }
        }
    }

    /**
     * Scrolls to top of badges list
     */
    private fun scrollToTop() {
        binding.badgesList.scrollToPosition(
            0
        )
    }

    // ===== DIALOG HANDLING =====

    /**
     * Displays badge details dialog
     */
    private fun showBadgeDetails(position: Int, badges: List<Any>, userId: Long) {
        val badgeDetailsFragment = BadgeDetailsDialog()
        // The whole badge list goes to the dialog along with the tapped position and the viewed
        // user's id.
        badgeDetailsFragment.arguments = bundleOf(
            "selected_report_position" to position,
            "badge_list_extra" to badges,
            "user_id_extra" to userId
        )
        badgeDetailsFragment.show(supportFragmentManager, "badge_details_fragment")
    }

}
