/*
 * Maps a contact method entity to its model. Only the exact string "Conversation" gives
 * CONVERSATION, any other type gives UNKNOWN, and the URL passes through unchanged.
 */
package com.evrinex.data.dashboard

import com.evrinex.core.dashboard.model.ContactMethod
import com.evrinex.core.dashboard.model.ContactMethodType

data class ContactMethodEntity(
    val type: String,
    val conversation_url: String?
) {
    fun toModel() = ContactMethod(
        type = if (type == "Conversation") ContactMethodType.CONVERSATION else ContactMethodType.UNKNOWN,
        conversationUrl = conversation_url
    )
}
