/*
 * Loads one page of user-task results per search call and appends them to the items list inherited
 * from SearchViewModel. It then publishes the whole list as a success state, or an error state on
 * failure, in which case items and query stay unchanged.
 */
package search

import androidx.lifecycle.viewModelScope
import com.evrinex.core.analytics.interactor.SearchAnalytics
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.search.interactor.GetSearchResultsUserTask
import events.SearchItem
import kotlinx.coroutines.launch
import app.common.state.UiState

class SearchUserTaskViewModel(
    private val searchUserTask: GetSearchResultsUserTask,
    searchAnalytics: SearchAnalytics,
) : SearchViewModel(searchAnalytics) {

    override fun search(query: String, showLoader: Boolean) = viewModelScope.launch {
        if (showLoader) results.value = UiState.Loading
        results.value = when (val resultsResponse = searchUserTask.invoke(query, page)) {
            is ExecutionResult.Success -> {
                this@SearchUserTaskViewModel.query = query
                // Every loader row is removed before the new page is appended and at most one is
                // added afterwards, so the list ends with a single loader row or none.
                items.removeAll { it.isLoader }
                items.addAll(resultsResponse.data.map { SearchItem.TaskSearchItem(task = it) })

                // An empty page marks the end; otherwise a DocumentSearchItem flagged as loader is
                // appended as the trailing row.
                setEndReached(resultsResponse.data.isEmpty())
                if (!isEndReached) {
                    items.add(SearchItem.DocumentSearchItem(isLoader = true))
                }
                UiState.Success(items.map { it.copy() })
            }

            is ExecutionResult.ApiError -> UiState.Error(resultsResponse.modifiedResponse ?: "")
            is ExecutionResult.NetworkError -> UiState.Error(resultsResponse.errorMessage ?: "")
        }
    }
}
