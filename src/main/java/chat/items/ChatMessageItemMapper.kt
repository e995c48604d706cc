/*
 * Builds ChatMessageItem rows from messages, reading the current user and the like permission
 * afresh on each call.
 */
package chat.items

import com.evrinex.core.chat.model.Message
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.data.user.manager.UserDataManager

class ChatMessageItemMapper(
    private val userDataManager: UserDataManager,
    private val permissionsManager: PermissionsManager
) {

    /**
     * A null sender id and a null current-user id compare equal, which marks the message as mine.
     */
    fun createItem(message: Message, isLoader: Boolean = false) = ChatMessageItem(
        message = message,
        isLoader = isLoader,
        isMyMessage = message.sender?.id == getCurrentUserId(),
        likesEnabled = isLikeMessageEnabled()
    )

    private fun getCurrentUserId() = userDataManager.currentUser?.id

    private fun isLikeMessageEnabled() = permissionsManager.isLikeMessageEnable()
}
