/*
 * Maps a conversation body to the domain model, turning a missing participant list into an empty
 * one.
 */
package com.evrinex.data.chat.entity

import com.evrinex.core.chat.model.ConversationBody

data class ConversationBodyEntity(
    val participants: List<String>?,
) {

    fun toModel() =
        ConversationBody(
            participants ?: arrayListOf()
        )
}
