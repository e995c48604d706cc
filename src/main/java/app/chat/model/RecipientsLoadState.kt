package app.chat.model

import chat.items.RecipientItem

/**
 * One page of teammates: Success carries the page (ending with a loader row), Empty means a later
 * page had no more teammates.
 */
sealed class RecipientsLoadState {
    data class Success(val items: List<RecipientItem>) : RecipientsLoadState()
    object Empty : RecipientsLoadState()
    /**
     * message is null when the failure carried no text.
     */
    data class Error(val message: String?) : RecipientsLoadState()
}
