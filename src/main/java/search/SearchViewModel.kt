/*
 * Base for paged search screens: it holds the query, page counter, accumulated items and end flag
 * that a subclass's search reads and updates, and it publishes results for the UI. restoreState
 * reads the query and analytics context from a bundle and starts the first search. loadNextPage
 * advances page and calls search again, and reset clears the list for a new query. Result clicks
 * are logged to analytics and turned into a navigation event.
 */
package search

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.evrinex.core.analytics.interactor.SearchAnalytics
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.data.analytics.model.toAnalyticsParam
import app.common.state.UiState
import events.ItemClickEvent
import events.SearchItem
import events.UiEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.deeplink.SingleLiveEvent
import app.search2.SearchScreenRouter

abstract class SearchViewModel(
    private val searchAnalytics: SearchAnalytics,
) : BaseViewModel() {

    val results = MutableLiveData<UiState<List<SearchItem>>>()

    private var endReached = false
    /**
     * The count and the starting rank come from the bundle, and each click adds its own index to
     * that rank.
     */
    private var totalCount = 0
    private var totalRank = 0
    private var categoryCode = ""

    protected var page = 1
        private set
    protected var items = mutableListOf<SearchItem>()
        private set
    protected var query = ""

    /**
     * Implementations read page and items, must replace the trailing loader, report an empty
     * page through setEndReached and a failed one as an Error in results.
     */
    abstract fun search(query: String, showLoading: Boolean = true): Job

    protected val isEndReached: Boolean
        get() = endReached

    protected fun setEndReached(reached: Boolean) {
        endReached = reached
    }

    /**
     * The shown search implementations never clear items, so this must run before a new query, or
     * its results are appended to the old ones.
     */
    fun reset() {
        items.clear()
        page = 1
        endReached = false
    }

    private val _navigationEvents = SingleLiveEvent<UiEvent>()
    val navigationEvents: LiveData<UiEvent> = _navigationEvents

    fun onResultClick(event: ItemClickEvent, navigationUtil: SearchScreenRouter) {
        // Example: with totalRank 10, a click on itemIndex 2 logs rankTotal 12 and rankCategory 3.
        trackSearch(totalCount, totalRank + event.itemIndex, event.itemIndex + 1)
        // A click with no destination is still logged but sends no event.
        navigationUtil.destinationFor(event)?.let {
            _navigationEvents.value = it
        }
    }

    fun loadNextPage() {
        // Subclasses read page when searching, so it is advanced before the call, and taken back
        // when that page fails, so the next load asks for it again.
        if (!endReached) {
            page++
            search(query, false).invokeOnCompletion { if (results.value is UiState.Error) page-- }
        }
    }

    fun restoreState(bundle: Bundle?) {
        // Missing keys give an empty string or 0, and a blank query starts no search.
        query = bundle?.getString("selected_search_query_extra").orEmpty()
        categoryCode = bundle?.getString("category_code_extra").orEmpty()
        totalCount = bundle?.getInt("total_count_extra", 0) ?: 0
        totalRank = bundle?.getInt("total_rank_extra", 0) ?: 0
        if (!query.isBlank()) search(query)
    }

    private fun trackSearch(searchCount: Int, rankTotal: Int, rankCategory: Int) = viewModelScope.launch {
        val bundle = bundleOf(
            InteractionParam.EVENT_CATEGORY.toAnalyticsParam() to categoryCode,
            InteractionParam.SEARCH_TERM.toAnalyticsParam() to query,
            InteractionParam.SEARCH_COUNT.toAnalyticsParam() to searchCount,
            InteractionParam.RANK_CATEGORY.toAnalyticsParam() to rankCategory,
            InteractionParam.RANK_TOTAL.toAnalyticsParam() to rankTotal
        )
        searchAnalytics.logSearchAction(bundle)
    }
}
