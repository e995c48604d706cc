package chat.state

import com.evrinex.core.chat.model.Conversation

/**
 * What ConversationsViewModel posts for the conversations list.
 */
sealed class ConversationsState {
    data class Loaded(val items: List<Conversation>) : ConversationsState()
    /**
     * message is nullable, so whoever shows it needs its own fallback text.
     */
    data class Failed(val message: String?) : ConversationsState()
}
