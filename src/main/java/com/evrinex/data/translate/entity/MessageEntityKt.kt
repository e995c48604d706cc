/*
 * Converts message entities to core Message models, singly or as a list, copying key and value
 * unchanged.
 */
@file:JvmName("MessageEntityKt")

package com.evrinex.data.translate.entity

import com.evrinex.core.translate.model.Message

internal fun MessageEntity.transform(): Message = Message(key, value)
/**
 * Builds a new list in the same order, so an empty input gives an empty list.
 */
internal fun List<MessageEntity>.transform(): List<Message> {
    val result = ArrayList<Message>()
    for (entity in this) {
        result.add(entity.transform())
    }
    return result
}
