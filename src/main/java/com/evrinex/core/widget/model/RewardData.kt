/*
 * Holds reward program name, contest type, last public sale order amount, prior qualified level,
 * current level and the full level list.
 */
package com.evrinex.core.widget.model

import com.evrinex.core.level.RewardsDataLevel

data class RewardData(
    val rewardsProgramName: String?,
    val rewardsTypeContest: String?,
    val rewardsPublicSaleLastOrder: Float?,
    val rewardsProgramPriorQualifiedLevel: Int,
    val level: RewardsDataLevel?,
    val levels: List<RewardsDataLevel>,
)
