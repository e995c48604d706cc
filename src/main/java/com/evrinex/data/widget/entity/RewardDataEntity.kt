/*
 * Wraps reward program data and converts it to the core RewardData model, with each level
 * converted by RewardsDataLevelEntity.toModel.
 */
package com.evrinex.data.widget.entity

import com.evrinex.core.widget.model.RewardData
import com.evrinex.data.level.entity.RewardsDataLevelEntity

data class RewardDataEntity(
    val rewards_program_name: String?,
    val rewards_type_contest: String?,
    val rewards_public_sale_last_order: Float?,
    val rewards_program_prior_qualified_level: Int,
    val level: RewardsDataLevelEntity?,
    val levels: List<RewardsDataLevelEntity>?
) {
    fun toModel(): RewardData {
        return RewardData(
            rewards_program_name,
            rewards_type_contest,
            rewards_public_sale_last_order,
            rewards_program_prior_qualified_level,
            level?.toModel(),
            levels?.map { it.toModel() } ?: emptyList()
        )
    }
}
