/*
 * Converts a level entity into the core LevelItem. It translates the state string to a LevelState
 * and maps the nested rewards and progress details to their models.
 */
package com.evrinex.data.newlevel.entity

import com.evrinex.core.newlevel.model.LevelItem
import com.evrinex.core.newlevel.model.LevelState
import com.evrinex.data.conditions.ConditionsEntity
import com.evrinex.data.widget.entity.RewardItemEntity

data class LevelItemEntity(
    val id: Long,
    val title: String?,
    val description: String?,
    val icon: String?,
    val state: String?,
    val progress: Int?,
    val due_date: String?,
    val reward_available: Boolean,
    val reward_icon: String?,
    val rewards: List<RewardItemEntity>?,
    val progress_details: ConditionsEntity?,
) {
    /**
     * State strings match exactly, so null or a variant such as "Achieved" becomes UNKNOWN; a null
     * rewards list becomes empty, while null progress_details stays null.
     */
    fun toModel() = LevelItem(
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
        rewards?.map { it.toModel() } ?: emptyList(),
        progress_details?.toModel(),
    )
}
