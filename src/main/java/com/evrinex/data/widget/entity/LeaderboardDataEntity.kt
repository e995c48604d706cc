/*
 * Converts a leaderboard row to its model, mapping the nested profile and ranking entities only
 * when present and defaulting a missing totalPoints to "0".
 */
package com.evrinex.data.widget.entity

import com.evrinex.core.widget.model.LeaderboardData
import com.evrinex.data.profile.ProfileEntity

data class LeaderboardDataEntity(
    val user: ProfileEntity?,
    val rank: Int,
    val totalPoints: String?,
    val value: Double,
    val leaderboard: RankingLeaderboardEntity?,
) {
    /**
     * Returns an Int when value has no fractional part, so 12.0 becomes 12, while 12.5 stays a
     * Double.
     */
    private fun defineValue(value: Double): Number =
        if (value - value.toInt() == 0.0) {
            value.toInt()
        } else {
            value
        }

    fun toModel(): LeaderboardData =
        LeaderboardData(
            user?.toModel(),
            rank,
            totalPoints ?: "0",
            defineValue(value),
            leaderboard?.toModel()
        )
}
