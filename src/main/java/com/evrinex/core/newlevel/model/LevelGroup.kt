/*
 * Named group of levels with a required uuid and optional texts.
 */
package com.evrinex.core.newlevel.model

data class LevelGroup(
    val uuid: String,
    val title: String?,
    val description: String?,
    val levels: List<LevelItem>
)
