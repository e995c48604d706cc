/*
 * Loads featured communities page by page and publishes the accumulated list as a UiState through
 * LiveData. loadCommunities restarts at page 1, and loadNextPage moves to the next page unless an
 * empty page was already returned. Each call launches a coroutine in viewModelScope that fetches
 * the current page and rebuilds the shared items list, adding a trailing loader entry while more
 * pages may follow.
 */
package app.tasks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.state.UiState
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.community.interactor.GetFeaturedCommunities
import com.evrinex.core.community.model.CommunityItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FeaturedCommunitiesViewModel(
  private val getFeaturedCommunities: GetFeaturedCommunities,
) : BaseViewModel() {
  private val state = MutableLiveData<UiState<*>>()

  private var items: MutableList<CommunityItem> = mutableListOf()
  private var page = 1
  private var endReached = false

  fun getState(): LiveData<UiState<*>> = state

  fun loadNextPage() {
    if (!endReached) {
      page++
      loadPage(showLoading = false)
    }
  }

  fun loadCommunities(showLoading: Boolean = true): Job {
    page = 1
    endReached = false
    return loadPage(showLoading)
  }

  private fun loadPage(showLoading: Boolean) = viewModelScope.launch {
    if (showLoading) {
      state.value = UiState.Loading
    }

    val result = getFeaturedCommunities(page)
    // A failed page after the first steps page back, so the next loadNextPage asks for the same
    // page again; for example, if page 3 fails, page returns to 2 and the next call requests 3.
    // endReached is not changed on failure.
    if (result !is ExecutionResult.Success && page > 1) page--
    state.value = when (result) {
      is ExecutionResult.Success -> {
        // Page 1 replaces the whole list, so a reload through loadCommunities discards all earlier
        // pages.
        if (page == 1) {
          items.clear()
        }
        else {
          // Drop the trailing loader item before appending the next page
          items.removeAll { item -> item.isLoader }
        }

        items.addAll(
          result.data.map { community -> CommunityItem(community = community) }
        )

        // An empty page means there is nothing more to load
        endReached = result.data.isEmpty()

        // A page of 10 communities therefore adds 11 items, the last being the loader.
        if (!endReached) {
          items.add(CommunityItem(isLoader = true))
        }

        UiState.Success(items)
      }
      is ExecutionResult.ApiError -> {
        UiState.Error(result.modifiedResponse ?: "Oops, something went wrong")
      }
      is ExecutionResult.NetworkError -> {
        UiState.Error(result.errorMessage ?: "Oops, something went wrong")
      }
    }
  }

}
