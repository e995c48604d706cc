/*
 * Backs a search preview screen. search runs the preview use case and on success replaces the
 * cached previews, remembers the query, rebuilds the chips from the results and publishes a
 * success state. On failure it publishes an error and leaves the earlier previews and query in
 * place. onEvent reads that cached list and query to turn a click into a navigation event, logging
 * analytics first for item clicks. Before any successful search there are no previews, so onEvent
 * does nothing.
 */
package search

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import app.search2.SearchCategoryFactory
import app.search2.SearchScreenRouter
import com.evrinex.core.analytics.interactor.SearchAnalytics
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.search.interactor.GetSearchResultsPreview
import com.evrinex.core.search.model.SearchResultPreview
import com.evrinex.data.analytics.model.toAnalyticsParam
import events.ItemClickEvent
import events.SearchChip
import events.UiEvent
import kotlinx.coroutines.launch
import app.common.state.UiState

class SearchPreviewViewModel(
    private val chipsBuilder: SearchCategoryFactory,
    private val searchResultsPreview: GetSearchResultsPreview,
    private val searchAnalytics: SearchAnalytics
) : BaseViewModel() {

    private val chipsLiveData: MutableLiveData<List<SearchChip>> = MutableLiveData()
    val chips: MutableLiveData<List<SearchChip>>
        get() = chipsLiveData

    private val stateLiveData: MutableLiveData<UiState<List<SearchResultPreview>>> = MutableLiveData()
    val state: MutableLiveData<UiState<List<SearchResultPreview>>>
        get() = stateLiveData

    private val eventSource: SingleLiveEvent<UiEvent> = SingleLiveEvent()
    val events: LiveData<UiEvent>
        get() = eventSource

    /**
     * Holds the last successful results in the order the use case returned them; onEvent indexes
     * this list by category, so the order matters.
     */
    private val previews = ArrayList<SearchResultPreview>()
    private var query: String = ""


    fun onEvent(event: ItemClickEvent, navigationUtil: SearchScreenRouter) {
        val isChipClick = event is ItemClickEvent.ChipCategoryClick
        // Chip indexes sit one above preview indexes, so chip 2 maps to preview 1. Chip 0 maps to
        // -1, which getOrNull turns into no action, as it does for any index past the end.
        val adjustedCategoryIndex = if (isChipClick) {
            (event as ItemClickEvent.ChipCategoryClick).categoryIndex - 1
        } else {
            event.categoryIndex
        }
        val isCategoryClick = event is ItemClickEvent.SeeAllClick || isChipClick
        previews.getOrNull(adjustedCategoryIndex)?.let { preview ->
            val searchCount = previews.sumOf { it.totalItems }
            // Ranks are one-based. Example: previews with totalItems 5, 3 and 7 give searchCount
            // 15, and item 0 of preview 1 gets category rank 1 and overall rank 5 + 1 = 6.
            val rankWithinCategoryBase = event.itemIndex.inc()
            // Overall rank counts every item of the categories shown before this one
            val topItemsBeforeCategory = previews.take(adjustedCategoryIndex).sumOf { it.totalItems }
            val rankTotalBase = topItemsBeforeCategory.plus(rankWithinCategoryBase)

            // Chip and see-all clicks go straight to the category without logging here; only item
            // clicks log analytics first.
            val destinationEvent: UiEvent? = if (isCategoryClick) {
                navigationUtil.searchIntent(preview, query, searchCount, rankTotalBase)
            } else {
                val analyticsMetadata = bundleOf(
                    InteractionParam.EVENT_CATEGORY.toAnalyticsParam() to preview.categoryCode,
                    InteractionParam.SEARCH_TERM.toAnalyticsParam() to query,
                    InteractionParam.SEARCH_COUNT.toAnalyticsParam() to searchCount,
                    InteractionParam.RANK_CATEGORY.toAnalyticsParam() to rankWithinCategoryBase,
                    InteractionParam.RANK_TOTAL.toAnalyticsParam() to rankTotalBase,
                )
                logSearchAction(analyticsMetadata)
                navigationUtil.destinationFor(event)
            }
            // A null destination from the router emits no event.
            destinationEvent?.let { eventSource.value = it }
        }
    }

    fun logSearchAction(eventData: Bundle) =
        viewModelScope.launch { searchAnalytics.logSearchAction(eventData) }


    fun refreshChips() {
        chipsLiveData.value = chipsBuilder.defaultCategories()
    }

    /**
     * With showLoader false the Loading state is skipped, so the current content stays visible
     * until the result arrives. The query is stored only on success, so later clicks report the
     * term that produced the shown previews. A null error text becomes an empty string.
     */
    fun search(query: String, showLoader: Boolean = true) = viewModelScope.launch {
        if (showLoader) stateLiveData.value = UiState.Loading
        stateLiveData.value = when (val resultsResponse = searchResultsPreview.invoke(query)) {
            is ExecutionResult.Success -> {
                this@SearchPreviewViewModel.query = query
                previews.apply {
                    clear()
                    addAll(resultsResponse.data)
                }
                chipsLiveData.value = chipsBuilder.toCategories(resultsResponse.data)
                UiState.Success(resultsResponse.data)
            }

            is ExecutionResult.ApiError -> UiState.Error(resultsResponse.modifiedResponse ?: "")
            is ExecutionResult.NetworkError -> UiState.Error(resultsResponse.errorMessage ?: "")
        }
    }

}
