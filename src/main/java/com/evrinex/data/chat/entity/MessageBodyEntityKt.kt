/*
 * Converts a core MessageBody into a MessageBodyEntity, copying only its body text.
 */
@file:JvmName("MessageBodyEntityKt")

package com.evrinex.data.chat.entity

import com.evrinex.core.chat.model.MessageBody

fun MessageBody.toEntity(): MessageBodyEntity {
    return MessageBodyEntity(body)
}
