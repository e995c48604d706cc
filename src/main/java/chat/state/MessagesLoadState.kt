package chat.state

import chat.items.ChatMessageItem

/**
 * One page of messages: Loaded carries the page (ending with a loader row), Empty means a later
 * page had no more messages.
 */
sealed class MessagesLoadState {
    data class Loaded(val items: List<ChatMessageItem>) : MessagesLoadState()
    /**
     * Empty is a single object with no fields; match it with is or ==.
     */
    object Empty : MessagesLoadState()
    data class Error(val message: String?) : MessagesLoadState()
}
