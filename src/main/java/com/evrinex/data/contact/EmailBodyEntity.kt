/*
 * Maps an EmailBody to the snake_case entity shape, copying message, recipient and fileUuids in
 * order.
 */
package com.evrinex.data.contact

import com.evrinex.core.contact.EmailBody

data class EmailBodyEntity(
    var message: String,
    var recipient: Long,
    var file_uuids: List<String>,
)

fun EmailBody.toEntity() = EmailBodyEntity(
    message, recipient, fileUuids
)
