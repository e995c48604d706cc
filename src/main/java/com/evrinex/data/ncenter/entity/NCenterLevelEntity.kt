/*
 * Maps the nullable level title, color and icon strings one-to-one into the core NCenterLevel
 * model, keeping nulls.
 */
package com.evrinex.data.ncenter.entity

import com.evrinex.core.ncenter.model.NCenterLevel

data class NCenterLevelEntity(
    var title: String? = null,
    var color: String? = null,
    var icon: String? = null,
) {
    fun toModel(): NCenterLevel = NCenterLevel(
        title = title,
        color = color,
        icon = icon
    )
}
