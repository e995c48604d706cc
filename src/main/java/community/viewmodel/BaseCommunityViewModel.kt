/*
 * Holds a paged list of community rows for the UI and publishes it through the state LiveData. A
 * separate one-shot events stream signals completed join or leave actions. Subclasses supply the
 * actual page load by overriding fetchCommunities and passing the result to handleFetchResult,
 * which appends each page and keeps a trailing loader row. Join and leave first mark the row
 * pending and publish it, then await the interactor, then let the result handlers settle or revert
 * the row. items, page and reachedEnd are shared state that all of these paths mutate.
 */
package community.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.community.interactor.CommunityInteractors
import com.evrinex.core.community.model.Community
import com.evrinex.core.community.model.CommunityItem
import com.evrinex.core.community.model.ParticipationStatus
import kotlinx.coroutines.launch
import app.common.state.UiState

abstract class BaseCommunityViewModel(
    private val interactors: CommunityInteractors
) : BaseViewModel() {

    /**
     * Mutable list passed into each published UiState; only reset replaces the instance, and every
     * other path edits it in place.
     */
    protected var items: MutableList<CommunityItem> = ArrayList()
        private set
    /**
     * Set when a fetch returns an empty page; loadNextPage then requests nothing more until reset
     * clears it.
     */
    private var reachedEnd = false
    /**
     * Page 1 makes handleFetchResult replace the list rather than append to it.
     */
    protected var page = 1
        private set

    protected val mutableState = MutableLiveData<UiState<List<CommunityItem>>>()
    /**
     * Fires Unit after a successful join or leave, and when the list view model handles an update
     * intent.
     */
    protected val mutableEvents = SingleLiveEvent<Unit>()

    val state: LiveData<UiState<List<CommunityItem>>>
        get() = mutableState
    val events: LiveData<Unit>
        get() = mutableEvents

    /**
     * Starts the first load with the Loading state shown.
     */
    open fun onCreate(savedInstanceState: Bundle? = null) {
        fetchCommunities()
    }

    fun reset() {
        // A refresh is dropped, not queued, while Loading is the current state.
        if (mutableState.value is UiState.Loading) {
            return
        } else {
            page = 1
            reachedEnd = false
            // An empty list is published first, then fetchCommunities(true) replaces that state
            // with Loading.
            items = mutableListOf<CommunityItem>()
            mutableState.value = UiState.Success(items)

            fetchCommunities(true)
        }
    }

    /**
     * Rewrites the first row whose community id matches with a copy of its community. A null
     * participationStatus keeps the current status, so callers can change only the pending flag.
     * If no row matches, nothing changes.
     */
    protected fun updateParticipation(
        communityId: Long,
        participationStatus: ParticipationStatus? = null,
        isPendingStatus: Boolean
    ) {
        items.firstOrNull { it.community?.id == communityId }?.apply {
            community = community?.copy(
                isParticipantStatusLoading = isPendingStatus,
                participationStatus = participationStatus ?: community?.participationStatus
            )
        }
    }

    /**
     * This base version only shows Loading when asked; the list subclass calls it before launching
     * its own load for the current page.
     */
    protected open fun fetchCommunities(loader: Boolean = true) {
        if (loader) mutableState.value = UiState.Loading
    }

    fun loadNextPage() {
        // After an empty page, further calls do nothing. Otherwise the page counter advances
        // before the fetch, without the full-screen Loading state.
        if (!reachedEnd) {
            page += 1
            fetchCommunities(loader = false)
        }
    }

    protected fun handleFetchResult(result: ExecutionResult<List<Community>>) {
        // Error results carry the current items along with the message.
        when (result) {
            is ExecutionResult.Success -> {
                // Page 1 replaces the list; later pages drop the trailing loader row before
                // appending. E.g. page 2 with 10 results: the loader is removed, 10 rows are
                // added, and the loader is re-added because the page was not empty.
                if (page == 1) items.clear() else items.removeAll { it.isLoader }
                val data = result.data
                items.addAll(data.map { CommunityItem(community = it) })
                reachedEnd = data.isEmpty()

                if (!reachedEnd) {
                    items.add(CommunityItem(isLoader = true))
                }
                UiState.Success(items)
            }

            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse, items)
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage, items)
        }.also {
            mutableState.value = it
        }
    }

    /**
     * Success stores the returned status, clears pending and fires an event; failures only clear
     * pending and leave the old status.
     */
    protected open fun handleJoinResult(communityId: Long, result: ExecutionResult<ParticipationStatus>) {
        when (result) {
            is ExecutionResult.Success -> {
                updateParticipation(communityId, result.data, false)
                mutableEvents.value = Unit
                UiState.Success(items)
            }

            is ExecutionResult.ApiError -> {
                // revert pending state
                updateParticipation(communityId, isPendingStatus = false)
                UiState.Error(result.modifiedResponse, items)
            }

            is ExecutionResult.NetworkError -> {
                // revert
                updateParticipation(communityId, isPendingStatus = false)
                UiState.Error(result.errorMessage, items)
            }
        }.also {
            mutableState.value = it
        }
    }

    protected open fun handleLeaveResult(communityId: Long, result: ExecutionResult<ParticipationStatus>) {
        when (result) {
            is ExecutionResult.Success -> {
                // In this base version a successful leave removes the row entirely.
                items.removeAll { it.community?.id == communityId }
                mutableEvents.value = Unit
                UiState.Success(items)
            }

            is ExecutionResult.ApiError -> {
                // revert
                updateParticipation(communityId, isPendingStatus = false)
                UiState.Error(result.modifiedResponse, items)
            }

            is ExecutionResult.NetworkError -> {
                // revert
                updateParticipation(communityId, isPendingStatus = false)
                UiState.Error(result.errorMessage, items)
            }
        }.also {
            mutableState.value = it
        }
    }

    /**
     * The pending row is published before the suspending interactor call, and the result handler
     * settles it afterwards.
     */
    fun joinCommunity(communityId: Long) = viewModelScope.launch {
        updateParticipation(communityId, isPendingStatus = true)
        mutableState.value = UiState.Success(items)

        val result = interactors.joinCommunity(communityId)
        handleJoinResult(communityId, result)
    }

    /**
     * Follows the same pending-then-settle flow as joinCommunity, finished by handleLeaveResult,
     * which subclasses may override.
     */
    fun leaveCommunity(communityId: Long) = viewModelScope.launch {
        updateParticipation(communityId, isPendingStatus = true)
        mutableState.value = UiState.Success(items)

        val result = interactors.leaveCommunity(communityId)
        handleLeaveResult(communityId, result)
    }
}
