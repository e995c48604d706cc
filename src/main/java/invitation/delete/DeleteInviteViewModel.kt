/*
 * Runs the invite-link deletion for DeleteInviteSheet and publishes its progress as UiState
 * values. Each call launches in viewModelScope and emits Loading first, then one result state.
 */
package invitation.delete

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import app.common.state.UiState
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.enrollment.interactor.DeleteInviteLink
import kotlinx.coroutines.launch

class DeleteInviteViewModel(
    private val deleteInviteLink: DeleteInviteLink
) : ViewModel() {

    private val mutableState = SingleLiveEvent<UiState<Unit>>()
    val state: LiveData<UiState<Unit>> = mutableState

    fun deleteInvite(extras: Bundle?) {
        // A missing bundle or id returns early, so neither Loading nor a result is emitted.
        extras?.getString("invite_link_id_extra")?.let {
            viewModelScope.launch {
                mutableState.value = UiState.Loading

                val result = deleteInviteLink.invoke(it)
                // An API error carries modifiedResponse as its message and a network error carries
                // errorMessage; success carries Unit.
                mutableState.value = when (result) {
                    is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
                    is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
                    is ExecutionResult.Success -> UiState.Success(Unit)
                }
            }
        }
    }
}
