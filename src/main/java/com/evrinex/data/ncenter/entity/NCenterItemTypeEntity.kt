package com.evrinex.data.ncenter.entity

import com.evrinex.core.ncenter.model.NCenterItemType

data class NCenterItemTypeEntity(
    var type: String? = null,
    var label: String? = null,
) {
    /**
     * The type string is copied to both slug and bucket, and a null label becomes an empty name.
     */
    fun toModel(): NCenterItemType = NCenterItemType(
        name = label.orEmpty(),
        slug = type,
        bucket = type,
        label = label,
    )
}
