package app.chat.model

/**
 * Result of getting or creating a conversation: Success carries its id.
 */
sealed class ConversationResult {
    data class Success(val id: Long) : ConversationResult()
    /**
     * The id is only known on Success; message may be null.
     */
    data class Error(val message: String?) : ConversationResult()
}
