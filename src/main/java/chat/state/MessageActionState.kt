package chat.state

import chat.items.ChatMessageItem

/**
 * Result of sending a message: Sent carries the item built from the message the server returned.
 */
sealed class MessageActionState {
    data class Sent(val item: ChatMessageItem) : MessageActionState()
    /**
     * message is nullable, so whoever shows it needs its own fallback text.
     */
    data class Failed(val message: String?) : MessageActionState()
}
