/*
 * Copies a core Level back into a LevelEntity, field by field.
 */
package com.evrinex.data.members.entity

import com.evrinex.core.members.model.Level

fun Level.toEntity() = LevelEntity(
    id,
    title,
    goalTitle,
    color,
    finished,
    percents
)
