/*
 * Fetches badge search results for a query and the current page, appends them to the item list
 * held by SearchViewModel, and publishes a copy of that list in results. A failure is published as
 * an Error, with an empty message when the response has none, and leaves items as they were.
 */
package search

import androidx.lifecycle.viewModelScope
import com.evrinex.core.analytics.interactor.SearchAnalytics
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.search.interactor.GetSearchResultsBadge
import app.common.state.UiState
import events.SearchItem
import kotlinx.coroutines.launch

class BadgeSearchViewModel(
    private val getSearchResultBadge: GetSearchResultsBadge,
    searchAnalytics: SearchAnalytics,
) : SearchViewModel(searchAnalytics) {

    override fun search(query: String, showLoading: Boolean) = viewModelScope.launch {
        if (showLoading) {
            results.value = UiState.Loading
        }

        results.value = when (val result = getSearchResultBadge(query, page)) {
            is ExecutionResult.Success -> {
                // The query is stored only after a page succeeds, so loadNextPage pages through
                // the last query that returned results.
                this@BadgeSearchViewModel.query = query
                items.removeAll { it.isLoader }

                items.addAll(result.data.items.map { SearchItem.BadgeSearchItem(badgeItem = it) })
                setEndReached(result.data.items.isEmpty())

                // Trailing loader item while more pages may follow
                if (!isEndReached) {
                    items.add(SearchItem.BadgeSearchItem(isLoader = true))
                }

                // Each item is copied, so the published list holds different item objects from the
                // ones kept in items.
                UiState.Success(items.map { it.copy() })
            }

            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse ?: "")

            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage.orEmpty())
        }
    }
}
