/*
 * Gson model of an API error body, with hydra-prefixed title and description keys, field
 * violations and error fields, and a mapper to the core ErrorResponse.
 */
package com.evrinex.data.common.entity.error.refactor

import com.google.gson.annotations.SerializedName
import com.evrinex.core.common.model.error.ErrorResponse

data class ErrorResponseEntity(
    @SerializedName("hydra:title")
    val title: String? = null,
    @SerializedName("hydra:description")
    val description: String? = null,
    val violations: List<ViolationEntity>? = null,
    val error: String? = null,
    val error_description: String? = null
) {

    /**
     * Copies each field one to one and maps each violation through ViolationEntity.toModel; a null
     * violations list stays null.
     */
    fun toModel(): ErrorResponse {
        return ErrorResponse(
            title = title,
            description = description,
            violations = violations?.map(ViolationEntity::toModel),
            error = error,
            errorDescription = error_description
        )
    }
}
