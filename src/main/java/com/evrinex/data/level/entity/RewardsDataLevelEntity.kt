/*
 * Holds one rewards level with snake_case property names and copies it into the core
 * RewardsDataLevel.
 */
package com.evrinex.data.level.entity

import com.evrinex.core.level.RewardsDataLevel
import com.evrinex.data.widget.entity.PrizeEntity

/**
 * Every value except the two Boolean flags is nullable, so missing data passes through as null.
 */
data class RewardsDataLevelEntity(
    val level: String?,
    val level_description: String?,
    val level_goal: Float?,
    val level_accumulated_pv: Float?,
    val level_pv_next_level: Float?,
    val level_comment: String?,
    val level_startup_campaign: String?,
    val level_end_campaign: String?,
    val level_repetition_campaign: String?,
    val prizes: List<PrizeEntity>?,
    val is_current_level: Boolean,
    val is_completed_level: Boolean
) {
    /**
     * Arguments are positional and must follow RewardsDataLevel's parameter order. A null prizes
     * list stays null rather than becoming empty, and each prize is converted with its own
     * toModel.
     */
    fun toModel(): RewardsDataLevel = RewardsDataLevel(
        level,
        level_description,
        level_goal,
        level_accumulated_pv,
        level_pv_next_level,
        level_comment,
        level_startup_campaign,
        level_end_campaign,
        level_repetition_campaign,
        prizes?.let { prizes.map { prize -> prize.toModel() } },
        is_current_level,
        is_completed_level
    )
}
