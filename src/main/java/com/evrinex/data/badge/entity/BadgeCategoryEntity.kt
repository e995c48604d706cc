/*
 * Holds a parsed badge category and maps it to BadgeCategory, turning null fields into empty
 * strings.
 */
package com.evrinex.data.badge.entity

import com.evrinex.core.badge.model.BadgeCategory

data class BadgeCategoryEntity(
    val uuid: String?,
    val title: String?
) {
    fun toModel(): BadgeCategory = BadgeCategory(
        uuid.orEmpty(),
        title.orEmpty()
    )
}
