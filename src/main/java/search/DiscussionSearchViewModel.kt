/*
 * Fetches one page of discussion search results and publishes the accumulated list through the
 * inherited results state. search runs in viewModelScope and calls the use case with the query and
 * the inherited page. On success it appends the page to the shared items list. Errors publish
 * UiState.Error and leave items unchanged.
 */
package search

import androidx.lifecycle.viewModelScope
import com.evrinex.core.analytics.interactor.SearchAnalytics
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.search.interactor.GetSearchResultsDiscussion
import events.SearchItem
import kotlinx.coroutines.launch
import app.common.state.UiState

class DiscussionSearchViewModel(
    private val discussionUseCase: GetSearchResultsDiscussion,
    searchAnalytics: SearchAnalytics
) : SearchViewModel(searchAnalytics) {

    override fun search(query: String, showLoading: Boolean) = viewModelScope.launch {
        if (showLoading) results.value = UiState.Loading
        when (val result = discussionUseCase(query, page = page)) {
            is ExecutionResult.Success -> {
                this@DiscussionSearchViewModel.query = query
                // Drop the trailing loader placeholder first so new results follow the old ones
                // directly: for example, 20 results plus a loader, then a 20-item page, gives 40
                // results.
                this@DiscussionSearchViewModel.items.removeAll { it.isLoader }
                this@DiscussionSearchViewModel.items.addAll(result.data.items.map {
                    SearchItem.DiscussionSearchItem(discussion = it)
                })
                setEndReached(result.data.items.isEmpty())
                if (!isEndReached) this@DiscussionSearchViewModel.items.add(SearchItem.DiscussionSearchItem(isLoader = true))
                results.value = UiState.Success(this@DiscussionSearchViewModel.items.map { it.copy() })
            }

            is ExecutionResult.ApiError ->
                results.value = UiState.Error(result.modifiedResponse ?: "")

            is ExecutionResult.NetworkError ->
                results.value = UiState.Error(result.errorMessage ?: "")

        }
    }
}
