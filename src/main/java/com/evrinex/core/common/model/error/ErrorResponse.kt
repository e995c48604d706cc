package com.evrinex.core.common.model.error

/**
 * @property title storing error title
 * @property description storing error description
 * @property violations list of [Violation] returned from server
 */
data class ErrorResponse(
    val title: String? = null,
    val description: String? = null,
    val violations: List<Violation>? = null,
    val error: String? = null,
    val errorDescription: String? = null
)
