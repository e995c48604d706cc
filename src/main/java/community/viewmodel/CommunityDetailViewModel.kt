/*
 * Drives a community detail screen. loadFromBundle sets the community id and starts the community
 * and participation loads in parallel, and each load publishes Loading and then Success or Error
 * through its own LiveData. Participation results from loading or joining go through
 * updateParticipation, which caches the last successful status and starts the tabs load only when
 * the user is a participant. Join and leave set refreshRequested once their call returns, whatever
 * the outcome. Every operation reads communityId, so loadFromBundle must run before the others.
 */
package community.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.os.Bundle
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.community.interactor.CommunityInteractors
import com.evrinex.core.community.model.Community
import com.evrinex.core.community.model.CommunityTab
import com.evrinex.core.community.model.ParticipationStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.common.state.UiState

class CommunityDetailViewModel(
  private val communityInteractors: CommunityInteractors
) : ViewModel() {
  private val communityData: MutableLiveData<UiState<Community>> = MutableLiveData<UiState<Community>>()
  private val tabsData: MutableLiveData<UiState<List<CommunityTab>>> = MutableLiveData<UiState<List<CommunityTab>>>()
  private val participationData: MutableLiveData<UiState<ParticipationStatus>> = MutableLiveData<UiState<ParticipationStatus>>()
  val communityState: LiveData<UiState<Community>>
    get() = communityData
  val tabsState: LiveData<UiState<List<CommunityTab>>>
    get() = tabsData
  val participationState: LiveData<UiState<ParticipationStatus>>
    get() = participationData
  /**
   * Set to true after each join or leave attempt completes; nothing in this class resets it.
   */
  var refreshRequested: Boolean = false
  /**
   * Stays 0 until loadFromBundle runs, so any request made before then uses id 0.
   */
  private var communityId: Long = 0L
  /**
   * Null until the first successful load or join, and afterwards the last such status; API errors
   * carry it as the last known value.
   */
  private var participationStatus: ParticipationStatus? = null

  private fun loadCommunity(): Job {
    return this.viewModelScope.launch {
      communityData.value = UiState.Loading
      val result = communityInteractors.getCommunityById(communityId)
      communityData.value = when (result) {
        is ExecutionResult.Success -> UiState.Success(result.data)
        is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
        is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
      }
    }
  }

  private fun loadTabs(): Job {
    return this.viewModelScope.launch {
      tabsData.value = UiState.Loading
      val result = communityInteractors.getCommunityTabs(communityId)
      tabsData.value = when (result) {
        is ExecutionResult.Success -> UiState.Success(result.data)
        is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
        is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
      }
    }
  }

  private fun loadParticipation(): Job {
    return this.viewModelScope.launch {
      participationData.value = UiState.Loading
      val result = communityInteractors.getCommunityParticipationStatus(communityId)
      // Shares updateParticipation with joinCommunity, so a successful load that finds a
      // participant also starts loadTabs.
      updateParticipation(result)
    }
  }

  fun joinCommunity(): Job {
    return this.viewModelScope.launch {
      participationData.value = UiState.Loading
      val result = communityInteractors.joinCommunity(communityId)
      this@CommunityDetailViewModel.updateParticipation(result)
      // Assigned only after the participation result has been published above.
      refreshRequested = true
    }
  }

  fun leaveCommunity(): Job {
    return this.viewModelScope.launch {
      participationData.value = UiState.Loading
      val result = communityInteractors.leaveCommunity(communityId)
      // Maps the result directly rather than through updateParticipation, so a successful leave
      // neither changes participationStatus nor reloads tabs, and its errors carry the status
      // cached before the call.
      participationData.value = when (result) {
        is ExecutionResult.Success -> UiState.Success(result.data)
        is ExecutionResult.ApiError -> UiState.Error(
          result.modifiedResponse,
          participationStatus
        )

        is ExecutionResult.NetworkError -> UiState.Error(
          result.errorMessage,
          participationStatus
        )
      }
      refreshRequested = true
    }
  }

  private fun updateParticipation(result: ExecutionResult<ParticipationStatus>) {
    when (result) {
      is ExecutionResult.Success -> {
        participationStatus = result.data
        // loadTabs launches its own coroutine, so the Success below is published without waiting
        // for the tabs to load.
        if (result.data.isParticipant) loadTabs()
        participationData.value = UiState.Success(result.data)
      }
      is ExecutionResult.ApiError -> participationData.value = UiState.Error(
        result.modifiedResponse,
        participationStatus
      )

      is ExecutionResult.NetworkError -> participationData.value = UiState.Error(
        result.errorMessage
      )
    }
  }

  fun loadFromBundle(bundle: Bundle?) {
    // A null bundle and a missing key both give 0, the latter through getLong's default, so no
    // extras means communityId = 0.
    communityId = bundle?.getLong("selected_community_extra_id") ?: 0
    loadCommunity()
    loadParticipation()
  }
}
