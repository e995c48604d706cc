/*
 * Drives one chat thread by paging messages in, sending new ones, toggling likes, and publishing
 * each outcome on its own LiveData. Server messages pass through chatMessageMapper to become
 * ChatMessageItem rows. The screen owns the displayed list and passes it into the like and prepend
 * calls, which publish edited copies instead of keeping a list here. The page counter is the only
 * paging state: loadMessages reads it and loadNextPage advances it.
 */
package app.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import chat.items.ChatMessageItem
import chat.items.ChatMessageItemMapper
import chat.items.addLoader
import chat.state.MessageActionState
import chat.state.MessagesLoadState
import chat.state.MessagesState
import com.evrinex.core.chat.interactor.GetMessagesById
import com.evrinex.core.chat.interactor.SendMessage
import com.evrinex.core.chat.model.Message
import com.evrinex.core.chat.model.MessageBody
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.like.LikeMessage
import com.evrinex.core.like.UnlikeMessage
import kotlinx.coroutines.launch

class MessagingViewModel(
    private val getMessagesById: GetMessagesById,
    private val sendMessage: SendMessage,
    private val likeMessage: LikeMessage,
    private val unlikeMessage: UnlikeMessage,
    private val chatMessageMapper: ChatMessageItemMapper
) : BaseViewModel() {
    val messagesLiveData: MutableLiveData<MessagesLoadState> = MutableLiveData()
    val sendResultLiveData: MutableLiveData<MessageActionState> = MutableLiveData()
    val likeActionLiveData: MutableLiveData<MessagesState> = MutableLiveData()
    val currentListLiveData: SingleLiveEvent<List<ChatMessageItem>> =
        SingleLiveEvent<List<ChatMessageItem>>()
    /**
     * The page number is sent with every fetch. It starts at 1 and is never reset.
     */
    private var page: Int = 1

    fun prependItem(
        currentList: List<ChatMessageItem>,
        chatItem: ChatMessageItem
    ) {
        // Builds a new list with the item at index 0 and leaves the caller's list untouched.
        currentListLiveData.value =
            currentList.toMutableList().apply {
                add(0, chatItem)
            }
    }

    fun prependMessage(
        currentList: List<ChatMessageItem>,
        message: Message
    ) {
        currentListLiveData.value =
            currentList.toMutableList().apply {
                // Works like prependItem, but maps the raw Message into a row first.
                add(0, chatMessageMapper.createItem(message))
            }
    }

    fun unlikeMessage(
        messageId: Long,
        position: Int,
        currentList: List<ChatMessageItem>
    ) =
        viewModelScope.launch {
            // The one-argument call resolves to the injected UnlikeMessage use case, not to this
            // method. The list is edited only on success, which is published as Loaded rather than
            // Liked.
            likeActionLiveData.value =
                when (val result = unlikeMessage(messageId)) {
                    is ExecutionResult.Success ->
                        MessagesState.Loaded(applyLikeState(position, false, currentList))

                    is ExecutionResult.ApiError -> MessagesState.Failed(result.modifiedResponse)

                    is ExecutionResult.NetworkError -> MessagesState.Failed(result.errorMessage)
                }
        }

    fun likeMessage(
        messageId: Long,
        position: Int,
        currentList: List<ChatMessageItem>
    ) =
        viewModelScope.launch {
            // Success publishes Liked with the item marked liked. On either error the list is not
            // edited, and only a Failed message goes out.
            likeActionLiveData.value =
                when (val result = likeMessage(messageId)) {
                    is ExecutionResult.Success ->
                        MessagesState.Liked(applyLikeState(position, true, currentList))

                    is ExecutionResult.ApiError -> MessagesState.Failed(result.modifiedResponse)

                    is ExecutionResult.NetworkError -> MessagesState.Failed(result.errorMessage)
                }
        }

    fun loadMessages(messageId: Long) = viewModelScope.launch {
        val messagesList = mutableListOf<ChatMessageItem>()
        when (val result = getMessagesById(messageId, page)) {
            is ExecutionResult.Success -> {
                val messages = result.data

                // An empty result ends paging with Empty only after the first page. An empty page
                // 1 still publishes Loaded.
                if (page > 1 && messages.isEmpty()) {
                    messagesLiveData.value = MessagesLoadState.Empty
                    return@launch
                }

                messages.forEach { message ->
                    val messageItem = chatMessageMapper.createItem(message)
                    messagesList.add(messageItem)
                }

                messagesLiveData.value = MessagesLoadState.Loaded(messagesList.addLoader())
            }

            is ExecutionResult.ApiError -> {
                messagesLiveData.value = MessagesLoadState.Error(result.modifiedResponse)
            }

            is ExecutionResult.NetworkError -> {
                messagesLiveData.value = MessagesLoadState.Error(result.errorMessage)
            }
        }
    }

    fun loadNextPage(messageId: Long) {
        // The counter is incremented before the fetch, so the first call from page 1 requests page
        // 2.
        page += 1
        loadMessages(messageId)
    }

    fun reloadMessages(messageId: Long) {
        page += 1
        loadMessages(messageId)
    }

    fun sendMessage(
        messageId: Long,
        message: String
    ) = viewModelScope.launch {
        // The call resolves to the injected use case, because a MessageBody argument does not
        // match this method. The returned message is mapped so it can be shown as a row.
        sendResultLiveData.value =
            when (val result = sendMessage(messageId, MessageBody(message))) {
                is ExecutionResult.Success ->
                    MessageActionState.Sent(chatMessageMapper.createItem(result.data))

                is ExecutionResult.ApiError -> MessageActionState.Failed(result.modifiedResponse)

                is ExecutionResult.NetworkError -> MessageActionState.Failed(result.errorMessage)
            }
    }

    /**
     * Returns a copy of currentList with the item at position updated. The position must be a
     * valid index, or the lookup throws.
     */
    fun applyLikeState(
        position: Int,
        isLiked: Boolean,
        currentList: List<ChatMessageItem>
    ): List<ChatMessageItem> {
        val currentListCopy = currentList.toMutableList()
        val message: Message? = currentListCopy[position].message
        // The message is copied before editing, so the caller's list item keeps its original
        // Message.
        val messageCopy = message?.copy()
        messageCopy?.apply {
            this.isLiked = isLiked
            // Liking adds one, and unliking subtracts one without going below zero. For example, 3
            // liked becomes 4, and 0 unliked stays 0.
            likesCount =
                if (isLiked) {
                    likesCount + 1
                } else if (likesCount != 0) {
                    likesCount - 1
                } else {
                    0
                }
            // isDisabled is cleared on every applied change.
            isDisabled = false
        }
        // A row without a message is returned unchanged in the copied list.
        if (messageCopy != null) {
            currentListCopy[position] = currentListCopy[position].copy(message = messageCopy)
        }
        return currentListCopy
    }
}
