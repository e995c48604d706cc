/*
 * Maps a conversation from JSON into the domain Conversation, converting the creator, participants
 * and last message through their own mappers.
 */
package com.evrinex.data.chat.entity

import com.evrinex.core.chat.model.Conversation
import com.evrinex.data.user.entity.UserEntity

data class ConversationEntity(
    val id: Long,
    val title: String?,
    val creator: UserEntity?,
    val participants: List<UserEntity>?,
    val last_message: ChatMessageEntity?,
    val unread_messages_count: Int?,
) {

    /**
     * Absent fields become defaults: an empty title, no participants and zero unread messages,
     * while a missing creator or last message stays null.
     */
    fun toModel() =
        Conversation(
            id = id,
            title = title ?: "",
            creator = creator?.toModel(),
            participants = participants?.map(UserEntity::toModel) ?: arrayListOf(),
            lastMessage = last_message?.toModel(),
            unreadMessagesCount = unread_messages_count ?: 0
        )
}
