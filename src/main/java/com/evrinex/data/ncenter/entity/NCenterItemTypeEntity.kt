package com.evrinex.data.ncenter.entity

import com.evrinex.core.ncenter.model.NCenterItemType

data class NCenterItemTypeEntity(
    var type: String? = null,
    var label: String? = null,
) {
    /**
     * The type string is copied to both type and itemType, and a null label becomes an empty title.
     */
    fun toModel(): NCenterItemType = NCenterItemType(
        title = label.orEmpty(),
        type = type,
        itemType = type,
        label = label,
    )
}
