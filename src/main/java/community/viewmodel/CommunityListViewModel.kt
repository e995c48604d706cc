/*
 * Lists communities available to join, loading each page from getAvailableCommunities and reusing
 * the base pagination and join/leave flow. Unlike the base class, a successful leave keeps the row
 * and only updates its status. An intent flag can force a full refresh.
 */
package community.viewmodel

import android.content.Intent
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.community.interactor.CommunityInteractors
import com.evrinex.core.community.model.ParticipationStatus
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.common.state.UiState

class CommunityListViewModel(
    private val interactors: CommunityInteractors
) : BaseCommunityViewModel(interactors) {

    fun handleUpdateIntent(intent: Intent?) {
        intent?.extras?.let { extras ->
            if (extras.getBoolean("update_communities_extra", false)) {
                mutableEvents.value = Unit
                reset()
            }
        }
    }

    override fun fetchCommunities(loader: Boolean) {
        // Super runs first, so Loading is set before the coroutine starts; page is read inside the
        // launched block.
        super.fetchCommunities(loader)
        viewModelScope.launch {
            val result = interactors.getAvailableCommunities(page)
            handleFetchResult(result)
        }
    }

    /**
     * Replaces the base removal: on success the row stays in the list with the returned status and
     * its pending flag cleared.
     */
    override fun handleLeaveResult(communityId: Long, result: ExecutionResult<ParticipationStatus>) {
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
}
