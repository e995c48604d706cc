/*
 * Drives a discussion feed that is narrowed by a chosen set of communities, with paged loading and
 * a list of filters. Filters passed to updateFilters yield the selected community ids that every
 * page request sends. Changing the filters or calling refresh clears the list and restarts at page
 * one. Discussions and filters are each published as a UiState, while publishFilterCopies sends
 * copies of the held filters through a single-event stream. Paging and merging of returned
 * discussions work as on the community screen, except that an unknown returned discussion is added
 * at the top.
 */
package app.social.viewmodel

import android.content.Intent
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import app.common.state.UiState
import app.discussions.item.DiscussionItem
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.community.interactor.GetDiscussionCommunityFilters
import com.evrinex.core.community.model.CommunityFilter
import com.evrinex.core.discussions.interactor.GetAvailableDiscussions
import com.evrinex.core.discussions.model.Discussion
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DiscussionsViewModel(
    private val availableDiscussionsUseCase: GetAvailableDiscussions,
    private val communityFiltersUseCase: GetDiscussionCommunityFilters
) : BaseViewModel() {

    /**
     * Declared as var because updateFilters and refresh replace it with a new list instead of
     * clearing the old one.
     */
    private var discussions = mutableListOf<DiscussionItem>()
    private var filters = listOf<CommunityFilter>()
    private val discussionsState = MutableLiveData<UiState<List<DiscussionItem>>>()
    private val filtersState = MutableLiveData<UiState<List<CommunityFilter>>>()
    private val filterListState = SingleLiveEvent<List<CommunityFilter>>()
    /**
     * Holds the community ids of checked filters only, skipping null ids; it changes only in
     * updateFilters.
     */
    private var selectedCommunityIds = listOf<Long>()
    private var page = 1
    private var endReached = false

    fun updateFilters(filters: List<CommunityFilter>) {
        this.filters = filters
        filtersState.value = UiState.Success(this.filters)
        this.selectedCommunityIds = filters.filter { it.isChecked }.mapNotNull { it.communityId }
        discussions = mutableListOf()
        // Publishing the empty list clears the screen before the loading state and the first page
        // arrive.
        discussionsState.value = UiState.Success(discussions)
        page = 1
        endReached = false
        loadDiscussions()
    }

    fun refresh() {
        // Starts again from the first page with a fresh list, so results replace what is shown.
        discussions = mutableListOf()
        page = 1
        endReached = false
        loadDiscussions()
        // Filters are reloaded too; a successful result replaces the held filters but leaves
        // selectedCommunityIds as they were.
        fetchCommunityFilters()
    }

    fun getFiltersLiveData(): LiveData<UiState<List<CommunityFilter>>> = filtersState

    fun getDiscussionsLiveData(): LiveData<UiState<List<DiscussionItem>>> = discussionsState

    fun getFilterListLiveData(): LiveData<List<CommunityFilter>> = filterListState

    fun publishFilterCopies() {
        // Hands out copies rather than the held filter objects.
        filterListState.value = filters.map { it.copy() }
    }

    fun loadNextPage() {
        if (!endReached) {
            page++
            loadDiscussions(false)
        }
    }

    fun onDiscussionResult(intent: Intent?) {
        // Take the changed discussion from the result, replace it in the local list
        // (or add it to the top if it is new) and force update the list

        val arguments = intent?.extras ?: return

        val discussion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("discussion_extra", Discussion::class.java)
        } else {
            @Suppress("DEPRECATION")
            (arguments.getParcelable("discussion_extra") as? Discussion)
        } ?: return

        // A returned discussion whose id matches no item is treated as new.
        val oldItem = discussions.find { it.discussion?.id == discussion.id }

        oldItem?.let {
            it.discussion = discussion
        } ?: run {
            // Index 0 puts it above all loaded pages, so the trailing loader stays last.
            discussions.add(0, DiscussionItem(discussion))
        }

        discussionsState.value = UiState.Success(discussions)
    }

    private fun fetchCommunityFilters(): Job = viewModelScope.launch {
        filtersState.value = UiState.Loading
        // On success the held filters are replaced, so later publishFilterCopies calls use the new
        // ones.
        filtersState.value = when (val result = communityFiltersUseCase()) {
            is ExecutionResult.Success -> {
                filters = result.data
                UiState.Success(filters)
            }

            is ExecutionResult.ApiError -> {
                UiState.Error(result.modifiedResponse)
            }

            is ExecutionResult.NetworkError -> {
                UiState.Error(result.errorMessage)
            }
        }
    }

    private fun loadDiscussions(showProgress: Boolean = true): Job = viewModelScope.launch {
        if (showProgress) {
            discussionsState.value = UiState.Loading
        }
        // Each request sends the current page and selected ids, e.g. after updateFilters with two
        // checked communities, page 1 is asked for those two ids.
        discussionsState.value = when (val result =
            availableDiscussionsUseCase.execute(page, selectedCommunityIds)) {
            is ExecutionResult.Success -> {
                discussions.removeAll { it.isLoader }
                val items = result.data.map { DiscussionItem(it) }
                discussions.addAll(items)
                // An empty page sets the end, so loadNextPage stops and no loader is appended.
                endReached = items.isEmpty()
                if (!endReached) {
                    // Trailing loader item while more pages may follow
                    discussions.add(DiscussionItem(isLoader = true))
                }
                UiState.Success(discussions)
            }

            is ExecutionResult.ApiError -> {
                UiState.Error(result.modifiedResponse)
            }

            is ExecutionResult.NetworkError -> {
                UiState.Error(result.errorMessage)
            }
        }
    }
}
