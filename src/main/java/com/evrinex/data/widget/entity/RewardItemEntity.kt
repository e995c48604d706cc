/*
 * Describes one reward item and converts it to the core RewardItem, filling in defaults for
 * missing values and converting levels and progress details with their own mappers.
 */
package com.evrinex.data.widget.entity

import com.evrinex.core.widget.model.RewardItem
import com.evrinex.data.conditions.ConditionsEntity
import com.evrinex.data.newlevel.entity.RelatedLevelEntity

data class RewardItemEntity(
    val uuid: String?,
    val title: String,
    val description: String?,
    val icon: String?,
    val progress: Int?,
    val due_date: String?,
    val received: Boolean?,
    val levels: List<RelatedLevelEntity>?,
    val progress_details: ConditionsEntity?
) {
    fun toModel(): RewardItem {
        return RewardItem(
            uuid,
            title,
            description,
            icon,
            progress,
            due_date,
            received ?: false,
            levels?.map { it.toModel() } ?: emptyList(),
            progress_details?.toModel()
        )
    }
}
