/*
 * Keys leaderboard entries by their id, plus one loader entry with a fixed key.
 */
package app.leaderboard.items

import com.evrinex.core.leaderboards.model.Leaderboard

sealed class LeaderboardKey(val key: String) {
    data class AttributeLeaderboard(val leaderboard: Leaderboard) : LeaderboardKey(leaderboard.id)
    object LoaderKey : LeaderboardKey("loader")
}
