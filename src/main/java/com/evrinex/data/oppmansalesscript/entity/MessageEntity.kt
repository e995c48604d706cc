/*
 * Pairs optional message text with an optional library item; both default to null.
 */
package com.evrinex.data.oppmansalesscript.entity

import com.evrinex.data.torvovia.entity.TorvoViaItemEntity

data class MessageEntity(
    val message_to_send: String? = null,
    val digital_library_item: TorvoViaItemEntity? = null
)
