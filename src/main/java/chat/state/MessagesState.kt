package chat.state

import chat.items.ChatMessageItem

/**
 * Result of a like (Liked) or unlike (Loaded): the whole list with the message's like state
 * changed.
 */
sealed class MessagesState {
    data class Loaded(val items: List<ChatMessageItem>) : MessagesState()
    /**
     * Liked and Loaded both hold the full list; only the subclass tells which action produced it.
     */
    data class Liked(val items: List<ChatMessageItem>) : MessagesState()
    data class Failed(val message: String?) : MessagesState()
}
