/*
 * Converts a domain conversation body into its entity with the same participants.
 */
package com.evrinex.data.chat.entity

import com.evrinex.core.chat.model.ConversationBody

fun ConversationBody.toEntity() =
    ConversationBodyEntity(
        participants = this.participants
    )
