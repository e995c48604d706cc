/*
 * Loads a paged, optionally filtered teammate list and opens a conversation with a chosen
 * teammate, posting each outcome to LiveData for the screen. The shared state is page and
 * searchQuery: nextPage raises page, while reset and resetPage set it back to 1 before loading
 * again. Each result kind maps to a RecipientsLoadState or ConversationResult, and errors carry
 * the API or network message.
 */
package app.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.chat.model.ConversationResult
import app.chat.model.RecipientsLoadState
import app.deeplink.SingleLiveEvent
import chat.items.addLoader
import chat.items.toRecipientItem
import com.evrinex.core.chat.interactor.GetOrCreateConversation
import com.evrinex.core.chat.model.ConversationBody
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.user.interactor.GetTeammates
import kotlinx.coroutines.launch

class TeammatesChatViewModel(
    private val getTeammates: GetTeammates,
    private val getOrCreateConversation: GetOrCreateConversation,
) : BaseViewModel() {

    private var page = 1
    val teammatesLiveData = MutableLiveData<RecipientsLoadState>()
    val conversationLiveData = SingleLiveEvent<ConversationResult>()
    var searchQuery: String? = null

    fun reset() {
        page = 1
        // Unlike resetPage, reset also clears the search filter.
        searchQuery = null
        loadTeammates()
    }

    /**
     * Each call launches its own coroutine, and earlier ones are not cancelled, so overlapping
     * loads post in the order they finish.
     */
    fun loadTeammates() = viewModelScope.launch {
        when (val result = getTeammates(page, searchQuery)) {
            is ExecutionResult.Success -> {
                result.data.let {
                    // On page 1, an empty result still posts Success with the list passed through
                    // addLoader. On a later page, such as page 3, an empty result posts Empty
                    // instead.
                    if (page > 1 && it.isEmpty()) {
                        teammatesLiveData.value = RecipientsLoadState.Empty
                    } else {
                        val teammates = it.map { it.toRecipientItem() }
                        teammatesLiveData.value =
                            RecipientsLoadState.Success(teammates.addLoader())
                    }
                }
            }

            is ExecutionResult.ApiError -> {
                teammatesLiveData.value =
                    RecipientsLoadState.Error(result.modifiedResponse)
            }

            is ExecutionResult.NetworkError -> {
                teammatesLiveData.value =
                    RecipientsLoadState.Error(result.errorMessage)
            }
        }
    }

    fun nextPage() {
        // Page is raised before loading and is not rolled back on failure, so a failed page 2
        // request leaves page at 2.
        page++
        loadTeammates()
    }

    fun resetPage() {
        page = 1
        loadTeammates()
    }

    fun createConversation(conversationBody: ConversationBody) = viewModelScope.launch {
        when (val result = getOrCreateConversation.execute(conversationBody)) {
            is ExecutionResult.Success -> {
                conversationLiveData.value =
                    ConversationResult.Success(result.data.id)
            }

            is ExecutionResult.ApiError -> {
                conversationLiveData.value =
                    ConversationResult.Error(result.modifiedResponse)
            }

            is ExecutionResult.NetworkError -> {
                conversationLiveData.value =
                    ConversationResult.Error(result.errorMessage)
            }
        }
    }
}
