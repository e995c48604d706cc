/*
 * Fetches one page of FAQ search results and publishes the accumulated list through the inherited
 * results state. The query is stored only on success, so a failed search keeps the previous query.
 * Passing false for showLoading keeps the current results visible instead of switching to
 * UiState.Loading while the next page loads.
 */
package search

import androidx.lifecycle.viewModelScope
import com.evrinex.core.analytics.interactor.SearchAnalytics
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.search.interactor.GetSearchResultsFAQ
import events.SearchItem
import kotlinx.coroutines.launch
import app.common.state.UiState

class FaqSearchViewModel(
    private val faqUseCase: GetSearchResultsFAQ,
    searchAnalytics: SearchAnalytics
) : SearchViewModel(searchAnalytics) {

    override fun search(query: String, showLoading: Boolean) = viewModelScope.launch {
        if (showLoading) results.value = UiState.Loading
        when (val result = faqUseCase(query, page = page)) {
            is ExecutionResult.Success -> {
                this@FaqSearchViewModel.query = query
                this@FaqSearchViewModel.items.removeAll { it.isLoader }
                this@FaqSearchViewModel.items.addAll(result.data.items.map {
                    SearchItem.FAQSearchItem(faq = it)
                })
                setEndReached(result.data.items.isEmpty())
                if (!isEndReached) this@FaqSearchViewModel.items.add(SearchItem.DocumentSearchItem(isLoader = true))
                // Emits a new list built from copy() of each item rather than the mutable items
                // list, which later pages keep changing.
                results.value = UiState.Success(this@FaqSearchViewModel.items.map { it.copy() })
            }

            is ExecutionResult.ApiError ->
                results.value = UiState.Error(result.modifiedResponse ?: "")

            is ExecutionResult.NetworkError ->
                results.value = UiState.Error(result.errorMessage ?: "")

        }
    }
}
