package app.levels.ui

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.rewards.GetRewardDetails
import com.evrinex.data.profile.CurrentProfileManager
import kotlinx.coroutines.launch
import app.common.state.UiState

class RewardDetailsViewModel(
    private val getRewardDetails: GetRewardDetails,
    private val currentProfileManager: CurrentProfileManager
) : BaseViewModel() {

    private val mutableResult = MutableLiveData<UiState>()
    val result: LiveData<UiState> = mutableResult

    fun loadRewardDetails(bundle: Bundle) {
        val uuid = bundle.getString("uuid_extra")
        // Null when no current user is available, which ends the load silently.
        val userId = currentProfileManager.getCurrentUser()?.id
        fetchRewardDetails(uuid, userId)
    }

    /**
     * Nothing is posted when either id is missing, so observers keep their previous state and see
     * no error.
     */
    private fun fetchRewardDetails(uuid: String?, userId: Long?) = viewModelScope.launch {
        if (uuid == null || userId == null) return@launch
        // The when covers the three results named here; any other result leaves the state
        // unchanged.
        when (val executionResult = getRewardDetails(uuid, userId)) {
            is ExecutionResult.Success -> {
                // Setting value from the launched coroutine assumes viewModelScope runs on the
                // main thread.
                mutableResult.value = UiState.Success(executionResult.data)
            }
            is ExecutionResult.NetworkError -> {
                mutableResult.value = UiState.Error(executionResult.errorMessage)
            }
            is ExecutionResult.ApiError -> {
                // API errors report modifiedResponse, while network errors report errorMessage.
                mutableResult.value = UiState.Error(executionResult.modifiedResponse)
            }
        }
    }
}
