package com.evrinex.core.contact

/**
 * Mutable message, recipient and file UUIDs; the UUID list defaults to empty.
 */
data class EmailBody(
    var message: String,
    var recipient: Long,
    var fileUuids: List<String> = emptyList()
)
