/*
 * Converts a level group entity into the core LevelGroup, mapping each nested level and turning a
 * null level list into an empty list.
 */
package com.evrinex.data.newlevel.entity

import com.evrinex.core.newlevel.model.LevelGroup

data class LevelGroupEntity(
    val uuid: String,
    val title: String?,
    val description: String?,
    val levels: List<LevelItemEntity>?
) {
    fun toModel() = LevelGroup(
        uuid,
        title,
        description,
        levels?.map { it.toModel() } ?: emptyList(),
    )
}
