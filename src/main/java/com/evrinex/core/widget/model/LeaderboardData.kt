package com.evrinex.core.widget.model

import com.evrinex.core.profile.model.Profile

/**
 * One row of a leaderboard widget. value is an Int when the score is whole, else a Double.
 */
data class LeaderboardData(
    val user: Profile?,
    val rank: Int,
    val totalPoints: String,
    val value: Number,
    val leaderboard: RankingLeaderboard?,
)
