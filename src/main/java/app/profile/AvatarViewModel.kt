/*
 * Uploads an avatar file through the UpdateAvatar interactor and publishes the outcome as UI
 * state. Each call launches a coroutine in the view model scope, emits Loading, then maps the
 * ExecutionResult to Error or to Success carrying the returned url.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import app.common.state.UiState
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.profile.interactor.UpdateAvatar
import kotlinx.coroutines.launch
import java.io.File

class AvatarViewModel(
    private val updateAvatar: UpdateAvatar
) : BaseViewModel() {

    /**
     * Observers see this only through the read-only state property below.
     */
    private val mutableState = SingleLiveEvent<UiState<String?>>()
    val state: LiveData<UiState<String?>> = mutableState

    fun uploadAvatar(fileName: String, avatar: File, mimeType: String) {
        viewModelScope.launch {
            mutableState.value = UiState.Loading
            // API errors pass modifiedResponse and network errors pass errorMessage, but both
            // become the same Error type, so observers cannot tell them apart.
            mutableState.value = when (val result = updateAvatar(fileName, avatar, mimeType)) {
                is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
                is ExecutionResult.Success -> UiState.Success(result.data.url)
                is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
            }
        }
    }

}
