package com.evrinex.core.widget.model

/**
 * A commissions statement file; fileSize is in bytes, modifiedDate an ISO date.
 */
data class CommissionsStatement(
    val fileName: String,
    val fileSize: Long,
    val modifiedDate: String,
)
