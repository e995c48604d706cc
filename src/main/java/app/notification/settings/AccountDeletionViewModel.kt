/*
 * Requests account deletion and reports the outcome to observers as a UiState. deleteAccount runs
 * the request in viewModelScope and writes the result into the private MutableLiveData, which is
 * exposed read-only through result.
 */
package app.notification.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.state.UiState
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.user.interactor.RequestAccountDeletion
import kotlinx.coroutines.launch

class AccountDeletionViewModel(
    private val requestAccountDeletion: RequestAccountDeletion
) : BaseViewModel() {

    private val resultLiveData = MutableLiveData<UiState<Unit>>()
    val result: LiveData<UiState<Unit>>
        get() = resultLiveData

    /**
     * Each call launches a new coroutine, so repeated calls send repeated requests, and the last
     * one to finish sets the value.
     */
    fun deleteAccount() = viewModelScope.launch {
        // No Loading state is posted, so observers see nothing until the request returns with
        // Success or an error message.
        resultLiveData.value = when (val result = requestAccountDeletion()) {
            is ExecutionResult.Success -> UiState.Success(Unit)
            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
        }
    }
}
