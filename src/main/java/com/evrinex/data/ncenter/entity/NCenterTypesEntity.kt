/*
 * Converts a list of item-type entities plus expiresAt into NCenterTypes, with expiresAt
 * defaulting to 0.
 */
package com.evrinex.data.ncenter.entity

import com.evrinex.core.ncenter.model.NCenterTypes

data class NCenterTypesEntity(
    var types: List<NCenterItemTypeEntity>? = null,
    var expiresAt: Long = 0
) {
    fun toModel(): NCenterTypes {
        return NCenterTypes(
            typesList = types?.map {
                it.toModel()
            },
            expiresAt = expiresAt
        )
    }
}
