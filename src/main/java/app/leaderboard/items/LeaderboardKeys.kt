/*
 * Builds list keys from attribute leaderboards in input order, appending the loader key last
 * unless withLoader is false.
 */
package app.leaderboard.items

import com.evrinex.core.leaderboards.model.Leaderboard

fun List<Leaderboard>.toLeaderboardKeys(withLoader: Boolean = true): List<LeaderboardKey> {
    val items = mutableListOf<LeaderboardKey>()
    forEach { leaderboard ->
        when (leaderboard.leaderboardType) {
            Leaderboard.LeaderboardType.TYPE_ATTRIBUTE ->
                items.add(LeaderboardKey.AttributeLeaderboard(leaderboard))

            // Unknown types are dropped, so an all-unknown list gives only the loader key.
            Leaderboard.LeaderboardType.TYPE_UNKNOWN -> Unit
        }
    }
    if (withLoader)
        items.add(LeaderboardKey.LoaderKey)
    return items
}
