/*
 * Loads a rally's badges, keeps them as a cache, builds filter options (categories, programs,
 * tags, statuses) from that data, and publishes the badges as a flat list broken into category
 * sections. Each select method records the checked ids and calls applyFilters. applyFilters
 * narrows the cached list and regroups it with headers. loadBadges must succeed before filtering
 * has data to work on, and it clears earlier selections first. Single-badge loads share one fetch
 * but post Loading and then the result to two separate one-shot events, so two observers can tell
 * them apart.
 */
package app.badges.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.badge.presentation.BadgeFilters
import app.badge.presentation.ContentItem
import app.base.BaseViewModel
import app.common.state.UiState
import app.deeplink.SingleLiveEvent
import com.melaleuca.android.R
import com.evrinex.core.badge.interactor.GetBadges
import com.evrinex.core.badge.interactor.GetSingleBadge
import com.evrinex.core.badge.model.BadgeCategory
import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.tag.model.Tag
import com.evrinex.core.task.model.StatusItem
import com.evrinex.data.translate.manager.TranslationsManager
import kotlinx.coroutines.launch

class BadgeFilterViewModel(
    private val getBadges: GetBadges,
    private val getSingleBadge: GetSingleBadge,
    private val translationsManager: TranslationsManager,
) : BaseViewModel() {

    /**
     * Stays null until the first successful loadBadges. While it is null, clearSelections and the
     * select methods skip updating the option objects.
     */
    private var options: BadgeFilters? = null

    private val badgesState = MutableLiveData<UiState<List<ContentItem>>>()
    private val singleBadgeState = SingleLiveEvent<UiState<BadgeItem?>>()
    private val badgeDetailState = SingleLiveEvent<UiState<BadgeItem?>>()

    /**
     * Resolved on first use. The labels serve as the no-category section header and as the
     * placeholder filter entries.
     */
    private val noCategoryLabel by lazy { translationsManager.getTranslationValueByKey(R.string.label_no_category) }
    private val noProgramLabel by lazy { translationsManager.getTranslationValueByKey(R.string.label_no_program) }
    private val noTagsLabel by lazy { translationsManager.getTranslationValueByKey(R.string.label_no_tags) }

    private val optionsState = SingleLiveEvent<BadgeFilters>()
    private val checkedCategoriesState = SingleLiveEvent<List<BadgeCategory>>()
    private val checkedProgramsState = SingleLiveEvent<List<BraraNia>>()
    private val checkedTagsState = SingleLiveEvent<List<Tag>>()
    private val checkedStatusesState = SingleLiveEvent<List<StatusItem>>()
    private val filtersAppliedState = SingleLiveEvent<Boolean>() // true if at least one filter applied

    /**
     * Replaced on each successful load. Every filter pass starts again from this full list, so
     * selections never stack on an earlier filtered result.
     */
    private var allBadges: List<BadgeItem> = emptyList()

    /**
     * A null id matches badges that lack the property: a null category or program id compares
     * equal to a missing category or program.
     */
    private var selectedCategoryIds: List<String?> = emptyList()
    private var selectedProgramIds: List<Long?> = emptyList()
    private var selectedTagIds: List<Long?> = emptyList()
    private var selectedStatusResIds: List<Int> = emptyList()


    fun getFiltersApplied(): SingleLiveEvent<Boolean> {
        return filtersAppliedState
    }

    fun getCheckedProgramsState(): SingleLiveEvent<List<BraraNia>> {
        return checkedProgramsState
    }

    fun getCheckedStatusesState(): SingleLiveEvent<List<StatusItem>> {
        return checkedStatusesState
    }

    fun getCheckedTagsState(): SingleLiveEvent<List<Tag>> {
        return checkedTagsState
    }

    fun getSingleBadgeState(): SingleLiveEvent<UiState<BadgeItem?>> {
        return singleBadgeState
    }

    fun getBadgeDetailState(): SingleLiveEvent<UiState<BadgeItem?>> {
        return badgeDetailState
    }

    fun getOptions(): BadgeFilters? {
        return options
    }

    fun getBadgesState(): MutableLiveData<UiState<List<ContentItem>>> {
        return badgesState
    }

    fun getOptionsState(): SingleLiveEvent<BadgeFilters> {
        return optionsState
    }

    fun getCheckedCategoriesState(): SingleLiveEvent<List<BadgeCategory>> {
        return checkedCategoriesState
    }


    /**
     * Posts Loading and then the result on the same event, so the observer sees both emissions in
     * order.
     */
    fun loadSingleBadge(rallyId: Long, badgeId: Long) = viewModelScope.launch {
        singleBadgeState.value = UiState.Loading
        singleBadgeState.value = fetchSingleBadge(rallyId, badgeId)
    }

    private suspend fun fetchSingleBadge(rallyId: Long, badgeId: Long): UiState<BadgeItem?> {
        // Maps all three result kinds to a UiState. API errors carry modifiedResponse, and network
        // errors carry errorMessage.
        return when (val result = getSingleBadge.execute(rallyId, badgeId)) {
            is ExecutionResult.Success -> UiState.Success(result.data)
            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
        }
    }

    private fun groupByCategory(
        data: List<BadgeItem>,
        forceHeaders: Boolean,
    ): List<ContentItem> {
        // With no categorised badge and forceHeaders false, the list comes out as badges only,
        // with no section header.
        val hasAnyNonNullCategory = data.any { it.category != null }
        val showHeaders = hasAnyNonNullCategory || forceHeaders

        // Badges are keyed by category title, so categories with equal titles share one section.
        // Insertion order is kept until the sort below.
        val map = linkedMapOf<String?, MutableList<BadgeItem>>()
        data.forEach { item ->
            map.getOrPut(item.category?.title) { mutableListOf() }.add(item)
        }

        // Category titles are sorted case-insensitively, with the uncategorized group first
        val sorted = map.toSortedMap(compareBy(nullsFirst(naturalOrder())) { it?.lowercase() })
        // Example: the keys "beta", null and "Alpha" come out as null, "Alpha", "beta", and each
        // key expands to an optional header followed by its badges.
        return sorted.flatMap { entry ->
            buildSectionItems(
                showHeader = showHeaders,
                entry = entry,
            )
        }
    }

    private fun buildSectionItems(
        showHeader: Boolean,
        entry: Map.Entry<String?, MutableList<BadgeItem>>,
    ): MutableList<ContentItem> {
        val items: MutableList<ContentItem> = mutableListOf()

        if (showHeader) {
            items.add(
                ContentItem.Category(
                    entry.key ?: noCategoryLabel,
                ),
            )
        }
        // Turns off the divider on the section's last badge, so the section ends without one. An
        // empty section has no last item and is left as it is.
        items.addAll(entry.value.map { ContentItem.Badge(it) }.also {
            it.lastOrNull()?.showDivider = false
        })

        return items
    }

    private fun buildFilterOptions(data: List<BadgeItem>) {

        // Each option list gets a placeholder at index 0 with a null id. Choosing it selects
        // badges that have no value for that property.
        val categories = data.mapNotNull { it.category }.distinct().toMutableList().apply {
            add(0, BadgeCategory(null, "- $noCategoryLabel -", null))
        }
        val programs = data.mapNotNull { it.program }.distinct().toMutableList().apply {
            add(0, BraraNia(null, "- $noProgramLabel -"))
        }
        val tags = data.filter { (it.tags?.size ?: 0) > 0 }.flatMap { it.tags ?: emptyList() }
            .distinct().toMutableList().apply {
                add(0, Tag(null, "- $noTagsLabel -"))
            }

        // Statuses have no placeholder. Each one keeps its string resource id, which applyFilters
        // compares to tell locked from unlocked.
        val statuses =
            intArrayOf(R.string.label_badge_unlocked_only, R.string.label_badge_locked_only).map {
                StatusItem(
                    translationsManager.getTranslationValueByKey(it), it
                )
            }.toMutableList()


        options = BadgeFilters(
            categories = categories, programs = programs, tags = tags,
            statuses = statuses,
        )
        optionsState.value = options
    }


    fun loadBadgeDetails(rallyId: Long, badgeId: Long) = viewModelScope.launch {
        badgeDetailState.value = UiState.Loading
        badgeDetailState.value = fetchSingleBadge(rallyId, badgeId)
    }


    /**
     * When tags are passed in, they are applied as a tag selection. applyFilters then posts
     * Success itself, and return@launch skips the outer assignment so that result isn't
     * overwritten.
     */
    fun loadBadges(rallyId: Long, tags: List<Tag>) = viewModelScope.launch {
        // This runs applyFilters over the previous cache, so the old list is posted briefly before
        // Loading replaces it.
        clearSelections()
        badgesState.value = UiState.Loading
        badgesState.value = when (val result = getBadges.execute(rallyId)) {
            is ExecutionResult.Success -> {
                // Cache data for filtering
                allBadges = result.data
                buildFilterOptions(result.data)

                if (tags.isNotEmpty()) {
                    checkedTagsState.value = tags
                    selectedTagIds = tags.map { it.id }
                    applyFilters()
                    return@launch
                }
                UiState.Success(
                    groupByCategory(
                        result.data,
                        false,
                    ),
                )
            }

            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
        }
    }

    /**
     * Unchecks the shared option objects, empties the selected ids and the checked-item events,
     * then re-filters. With nothing selected, the full cache is shown with headers.
     */
    fun clearSelections() {
        options?.let { filters ->
            filters.categories?.forEach { it.isChecked = false }
            filters.programs?.forEach { it.isChecked = false }
            filters.tags?.forEach { it.isChecked = false }
            filters.statuses?.forEach { it.isChecked = false }
        }

        selectedCategoryIds = emptyList()
        selectedProgramIds = emptyList()
        selectedTagIds = emptyList()
        selectedStatusResIds = emptyList()

        checkedCategoriesState.value = emptyList()
        checkedProgramsState.value = emptyList()
        checkedTagsState.value = emptyList()
        checkedStatusesState.value = emptyList()

        applyFilters()
    }

    /**
     * Kinds combine with AND, and ids within one kind combine with OR. filtersApplied becomes true
     * as soon as any kind has a selection.
     */
    private fun applyFilters() {
        var filtered = allBadges
        var filtersApplied = false

        if (selectedCategoryIds.isNotEmpty()) {
            filtered = filtered.filter { item ->
                selectedCategoryIds.any { categoryId ->
                    item.category?.uuid == categoryId
                }
            }
            filtersApplied = true
        }

        if (selectedProgramIds.isNotEmpty()) {
            filtered = filtered.filter { item ->
                selectedProgramIds.any { programId ->
                    item.program?.id == programId
                }
            }
            filtersApplied = true
        }

        if (selectedTagIds.isNotEmpty()) {
            filtered = filtered.filter { item ->
                selectedTagIds.any { tagId ->
                    item.tags?.any { it.id == tagId } ?: (tagId == null)
                }
            }
            filtersApplied = true
        }

        if (selectedStatusResIds.isNotEmpty()) {

            // Only the first checked status counts. If both are checked, whichever came first in
            // the list passed to selectStatuses decides.
            val selectedId = selectedStatusResIds.first()
            filtered = filtered.filter { item ->
                if (selectedId == R.string.label_badge_locked_only) {
                    !item.isUnlocked
                } else {
                    item.isUnlocked
                }
            }
            filtersApplied = true
        }

        filtersAppliedState.value = filtersApplied

        // Filtered results always show category headers
        val groupedData = groupByCategory(filtered, forceHeaders = true)
        badgesState.value = UiState.Success(groupedData)
    }

    fun selectCategories(categories: List<BadgeCategory>) {
        options?.updateCategories(categories)
        // Only the items checked in the given list are kept, so the caller's list must carry the
        // current isChecked flags.
        val selectedCategories = categories.filter { it.isChecked }
        checkedCategoriesState.value = selectedCategories

        selectedCategoryIds = selectedCategories.map {
            it.uuid
        }

        applyFilters()
    }

    fun selectPrograms(programs: List<BraraNia>) {
        options?.updatePrograms(programs)
        val selectedPrograms = programs.filter { it.isChecked }
        checkedProgramsState.value = selectedPrograms

        // Placeholder programs add a null id, which matches badges with no program.
        selectedProgramIds = selectedPrograms.map {
            it.id
        }

        applyFilters()
    }

    fun selectStatuses(statuses: List<StatusItem>) {
        options?.updateStatuses(statuses)
        val selectedStatuses = statuses.filter { it.isChecked }
        checkedStatusesState.value = selectedStatuses

        selectedStatusResIds = selectedStatuses.map {
            // A null statusResId makes the return exit selectStatuses before the ids are replaced
            // or filters re-run. checkedStatusesState has already been updated by then.
            it.statusResId ?: return
        }

        applyFilters()
    }

    fun selectTags(tags: List<Tag>) {
        options?.updateTags(tags)
        val selectedTags = tags.filter { it.isChecked }
        checkedTagsState.value = selectedTags

        // The placeholder tag contributes a null id, which matches only badges whose tags are
        // null.
        selectedTagIds = selectedTags.map {
            it.id
        }

        applyFilters()
    }
}
