/*
 * Maps a chat message read from JSON into the domain Message, filling absent fields with defaults.
 */
package com.evrinex.data.chat.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.chat.model.Message
import com.evrinex.data.user.entity.UserEntity

data class ChatMessageEntity(
    @SerializedName("@id")
    val id: String,
    val sender: UserEntity?,
    val body: String?,
    val created_at: String?,
    val read: Boolean?,
    val conversation: String?,
    val is_liked_by_you: Boolean?,
    val likes_count: Int?,
) {

    fun toModel() =
        Message(
            id = id.substring(id.lastIndexOf("/") + 1).toLong(),
            sender = sender?.toModel(),
            messageBody = body,
            createdAt = created_at,
            isRead = read ?: false,
            conversationHydraId = conversation ?: "",
            isLiked = is_liked_by_you ?: false,
            likesCount = likes_count ?: 0,
            isDisabled = false
        )
}
