/*
 * Fetches community search results for a query and the current page and adds them to the shared
 * items of SearchViewModel, then publishes a copied list in results. Errors become UiState.Error,
 * with a missing message turned into an empty string, and they leave the accumulated items
 * untouched.
 */
package search

import androidx.lifecycle.viewModelScope
import com.evrinex.core.analytics.interactor.SearchAnalytics
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.search.interactor.GetSearchResultsCommunity
import app.common.state.UiState
import events.SearchItem
import kotlinx.coroutines.launch

class CommunitySearchViewModel(
    private val getSearchResultsCommunity: GetSearchResultsCommunity,
    searchAnalytics: SearchAnalytics,
) : SearchViewModel(searchAnalytics) {

    override fun search(query: String, showLoading: Boolean) = viewModelScope.launch {
        if (showLoading) {
            results.value = UiState.Loading
        }

        results.value = when (val result = getSearchResultsCommunity(query, page)) {
            is ExecutionResult.Success -> {
                // The query is saved only on success, so later loadNextPage calls keep to the
                // query that last loaded.
                this@CommunitySearchViewModel.query = query
                items.removeAll { it.isLoader }

                items.addAll(result.data.items.map { SearchItem.CommunitySearchItem(communityItem = it) })
                setEndReached(result.data.items.isEmpty())

                // Trailing loader item while more pages may follow
                if (!isEndReached) {
                    items.add(SearchItem.CommunitySearchItem(isLoader = true))
                }

                // Publishing copies means later changes to items do not alter the list the UI
                // already received.
                UiState.Success(items.map { it.copy() })
            }

            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse ?: "")

            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage.orEmpty())
        }
    }
}
