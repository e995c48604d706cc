/*
 * Converts a related level entity into the core RelatedLevel, using the same state mapping as
 * LevelItemEntity but with no rewards list or progress details.
 */
package com.evrinex.data.newlevel.entity

import com.evrinex.core.newlevel.model.LevelState
import com.evrinex.core.newlevel.model.RelatedLevel

data class RelatedLevelEntity(
    val id: Long,
    val title: String?,
    val description: String?,
    val icon: String?,
    val state: String?,
    val progress: Int?,
    val due_date: String?,
    val reward_available: Boolean,
    val reward_icon: String?,
) {
    /**
     * A null or unrecognised state becomes LevelState.UNKNOWN; progress and due_date pass through
     * unchanged and may be null.
     */
    fun toModel() = RelatedLevel(
        id,
        title,
        description,
        icon,
        when (state) {
            "achieved" -> LevelState.ACHIEVED
            "next" -> LevelState.NEXT
            "current" -> LevelState.CURRENT
            "upcoming" -> LevelState.UPCOMING
            else -> LevelState.UNKNOWN
        },
        progress,
        due_date,
        reward_available,
        reward_icon,
    )
}
