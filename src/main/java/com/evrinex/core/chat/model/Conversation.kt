package com.evrinex.core.chat.model

import android.os.Parcelable
import com.evrinex.core.user.model.User
import kotlinx.parcelize.Parcelize

/**
 * Represents a conversation in a chat system.
 *
 * @param id The unique identifier of the conversation.
 * @param title The title or name of the conversation.
 * @param creator The [User] who created the conversation. Can be null.
 * @param participants A [List] of [User] objects representing the participants in the conversation.
 * @param lastMessage The most recent [Message] in the conversation. Can be null.
 * @param unreadMessagesCount The number of unread messages in the conversation.
 */
@Parcelize
public data class Conversation(
	val id: Long = 0L,
	val title: String = "",
	val creator: User? = null,
	val participants: List<User> = emptyList(),
	val lastMessage: Message? = null,
	val unreadMessagesCount: Int = 0,
) : Parcelable
