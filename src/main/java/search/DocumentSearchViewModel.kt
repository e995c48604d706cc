/*
 * Fetches one page of document search results and publishes the accumulated list through the
 * inherited results state. On success the page's items are wrapped as DocumentSearchItem and
 * appended to the shared items list. API and network errors publish UiState.Error with the
 * message, or with an empty string when the message is null.
 */
package search

import androidx.lifecycle.viewModelScope
import com.evrinex.core.analytics.interactor.SearchAnalytics
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.search.interactor.GetSearchResultsDocument
import events.SearchItem
import kotlinx.coroutines.launch
import app.common.state.UiState

class DocumentSearchViewModel(
    private val documentUseCase: GetSearchResultsDocument,
    searchAnalytics: SearchAnalytics
) : SearchViewModel(searchAnalytics) {

    override fun search(query: String, showLoading: Boolean) = viewModelScope.launch {
        if (showLoading) results.value = UiState.Loading
        when (val result = documentUseCase(query, page = page)) {
            is ExecutionResult.Success -> {
                this@DocumentSearchViewModel.query = query
                this@DocumentSearchViewModel.items.removeAll { it.isLoader }
                this@DocumentSearchViewModel.items.addAll(result.data.items.map {
                    SearchItem.DocumentSearchItem(dlItem = it)
                })
                // An empty page marks the end, so no loader is re-added and the list stops
                // growing; any non-empty page leaves exactly one loader at the end.
                setEndReached(result.data.items.isEmpty())
                if (!isEndReached) this@DocumentSearchViewModel.items.add(SearchItem.DocumentSearchItem(isLoader = true))
                results.value = UiState.Success(this@DocumentSearchViewModel.items.map { it.copy() })
            }

            is ExecutionResult.ApiError ->
                results.value = UiState.Error(result.modifiedResponse ?: "")

            is ExecutionResult.NetworkError ->
                results.value = UiState.Error(result.errorMessage ?: "")

        }
    }
}
