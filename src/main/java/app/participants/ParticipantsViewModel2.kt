/*
 * Loads participant lists page by page for a task, community or post and publishes them as UiState
 * through the state LiveData. readExtras must run first: it picks the source type and id from the
 * bundle and starts the first fetch. After that, loadNextPage appends pages and refresh restarts
 * at page 1. Every fetch goes through fetchParticipants, which keeps the shared items list, the
 * page counter and endReached in step with each result.
 */
package app.participants

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import app.common.state.UiState
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.participants.interactor.GetParticipants
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.core.common.view.refactor.ParticipantsType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ParticipantsViewModel2(
    private val participantsUseCase: GetParticipants,
    private val permissionsManager: PermissionsManager
) : ParticipantsPaths() {

    /**
     * Set to true once a page returns no participants; after that, loadNextPage returns without
     * fetching.
     */
    private var endReached = false

    val state = MutableLiveData<UiState<List<ParticipantItem>>>(UiState.Loading)
    private var pendingLoads = SingleLiveEvent<Any>()

    private var page = 1
    /**
     * Holds every loaded page; while more pages may exist, its last entry is a single
     * ParticipantItem.Loader.
     */
    private val items = mutableListOf<ParticipantItem>()

    private var targetId: Long = 0
    private var sourceType: ParticipantsType = ParticipantsType.UNKNOWN
    private var fetchJob: Job? = null

    // region Event Handling
    fun loadNextPage(cursor: String?) = viewModelScope.launch {
        // The page is incremented before the fetch and is rolled back when the fetch returns
        // an error.
        if (fetchJob?.isActive == true || endReached) return@launch
        page++
        fetchJob = fetchParticipants(cursor)
    }

    fun refresh(cursor: String?) = viewModelScope.launch {
        state.value = UiState.Loading
        fetchJob?.cancel()
        page = 1
        fetchJob = fetchParticipants(cursor)
    }

    fun readExtras(bundle: Bundle?) {
        bundle?.run {
            // Keys are checked in this order and the first one present wins. A null bundle does
            // nothing and starts no fetch, and with no known key targetId keeps its previous
            // value.
            if (containsKey("task_id_extra")) {
                    targetId = getLong("task_id_extra", -1)
                sourceType = ParticipantsType.TASK
            } else if (containsKey("community_id_extra")) {
                    targetId = getLong("community_id_extra", -1)
                sourceType = ParticipantsType.COMMUNITY
            } else if (containsKey("post_id_extra")) {
                    targetId = getLong("post_id_extra", -1)
                sourceType = ParticipantsType.POST
            } else {
                sourceType = ParticipantsType.UNKNOWN
            }
        fetchJob = fetchParticipants()
        }
    }
    // endregion


    private fun fetchParticipants(cursor: String? = null) = viewModelScope.launch {
        val path = participantsPath(sourceType, targetId)
        // Captured before the suspending call, so the page == 1 check below uses the requested page.
        val pageArg = page
        val result = participantsUseCase.execute(path, pageArg, cursor)
        // Example: if a request for page 3 fails, page goes back to 2, so the next call asks for
        // page 3 again. If refresh has since set page to 1, page no longer equals pageArg and is
        // left unchanged.
        if (result !is ExecutionResult.Success && page == pageArg && pageArg > 1) page--
        state.value = when (result) {
            is ExecutionResult.Success -> {
                val participants = result.data.participants
                // A first page replaces everything; later pages first remove the trailing Loader
                // so that it is added again only at the new end.
                if (pageArg == 1) items.clear() else items.removeAll { it is ParticipantItem.Loader }
                items.addAll(participants.toParticipantItems())
                endReached = participants.isEmpty()
                if (!endReached) items.add(ParticipantItem.Loader)
                UiState.Success(items.toMutableList())
            }
            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
        }
    }

}
