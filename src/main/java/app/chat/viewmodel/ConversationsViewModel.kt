/*
 * Loads the conversation list on each call and publishes the outcome as a ConversationsState on a
 * LiveData that the screen observes.
 */
package app.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import chat.state.ConversationsState
import com.evrinex.core.chat.interactor.GetConversations
import com.evrinex.core.common.usecase.ExecutionResult
import kotlinx.coroutines.launch

class ConversationsViewModel(
    private val getConversations: GetConversations
) : BaseViewModel() {
    val conversationsLiveData: MutableLiveData<ConversationsState> = MutableLiveData()

    fun loadConversations() = viewModelScope.launch {
        // Each ExecutionResult branch becomes one state. Success carries its data into Loaded, and
        // both error kinds become Failed with their message.
        conversationsLiveData.value = when (val result = getConversations()) {
            is ExecutionResult.Success -> ConversationsState.Loaded(result.data)
            is ExecutionResult.ApiError -> ConversationsState.Failed(result.modifiedResponse)
            is ExecutionResult.NetworkError -> ConversationsState.Failed(result.errorMessage)
        }
    }
}
