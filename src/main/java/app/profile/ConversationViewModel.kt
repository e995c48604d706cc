package app.profile

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import app.common.state.UiState
import com.evrinex.core.chat.interactor.GetOrCreateConversation
import com.evrinex.core.chat.model.ConversationBody
import com.evrinex.core.common.usecase.ExecutionResult
import kotlinx.coroutines.launch

class ConversationViewModel(
    private val getOrCreateConversation: GetOrCreateConversation,
) : BaseViewModel() {

    /**
     * SingleLiveEvent delivers each result once, so a rotated or resumed observer does not reopen
     * a chat it already started.
     */
    val conversations = SingleLiveEvent<UiState>()

    fun startConversation(userId: String) = viewModelScope.launch {
        // The conversation is created or fetched with the given user as the only participant
        // passed in.
        val participantIds = listOf(userId)
        val body = ConversationBody(participantIds)
        val response = getOrCreateConversation.execute(body)
        // Both error types become UiState.Error and carry their own message field.
        conversations.value = when (response) {
            is ExecutionResult.Success -> UiState.Success(response.data)
            is ExecutionResult.ApiError -> UiState.Error(response.modifiedResponse)
            is ExecutionResult.NetworkError -> UiState.Error(response.errorMessage)
        }
    }
}
