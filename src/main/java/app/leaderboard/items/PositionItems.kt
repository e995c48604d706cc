/*
 * Maps positions to user or community keys by participant type, but only for attribute
 * leaderboards; other leaderboard types yield no position keys.
 */
package app.leaderboard.items

import com.evrinex.core.leaderboards.model.Leaderboard
import com.evrinex.core.leaderboards.model.Position

fun List<Position>.toPositionItems(leaderboardType: Leaderboard.LeaderboardType): List<PositionKey> {
    val items = mutableListOf<PositionKey>()
    forEach { position ->
        when (leaderboardType) {
            Leaderboard.LeaderboardType.TYPE_ATTRIBUTE -> {
                // Positions with any other participant type are skipped.
                when (position.participantType) {
                    Leaderboard.ParticipantType.TYPE_USER ->
                        items.add(PositionKey.UserPositionAttributes(position))

                    Leaderboard.ParticipantType.TYPE_COMMUNITY ->
                        items.add(PositionKey.CommunityPositionAttributes(position))

                    else -> Unit
                }
            }

            else -> Unit
        }
    }

    // Added unconditionally, so empty input yields just EmptyPositionKey.
    items.add(PositionKey.EmptyPositionKey)

    return items
}
