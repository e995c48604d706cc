/*
 * Turns ranks of an attribute leaderboard into keys in input order, picking a single or multiple
 * variant by participant count and a user or community variant by the first top position's
 * participant type.
 */
package app.leaderboard.items

import com.evrinex.core.leaderboards.model.Leaderboard
import com.evrinex.core.leaderboards.model.Rank

fun List<Rank>.toRankItems(leaderboardType: Leaderboard.LeaderboardType, withEmpty: Boolean): List<RankKey> {
    val items = mutableListOf<RankKey>()
    forEach { rank ->
        when (leaderboardType) {
            Leaderboard.LeaderboardType.TYPE_ATTRIBUTE -> {
                if (rank.participantsCount == 1) {
                    // A null or empty topPositions list makes this null, so the rank is skipped.
                    when (rank.topPositions?.firstOrNull()?.participantType) {
                        Leaderboard.ParticipantType.TYPE_COMMUNITY ->
                            items.add(RankKey.CommunityAttributeItemSingle(rank))

                        Leaderboard.ParticipantType.TYPE_USER ->
                            items.add(RankKey.UserAttributeItemSingle(rank))
                        else -> Unit
                    }
                } else {
                    // Counts of zero or below fall through here and produce no key.
                    if (rank.participantsCount > 1) {
                        when (rank.topPositions?.firstOrNull()?.participantType) {
                            Leaderboard.ParticipantType.TYPE_COMMUNITY ->
                                items.add(RankKey.CommunityAttributeItemMultiple(rank))

                            Leaderboard.ParticipantType.TYPE_USER ->
                                items.add(RankKey.UserAttributeItemMultiple(rank))
                            else -> Unit
                        }
                    }
                }
            }

            else -> Unit
        }
    }

    // For non-attribute leaderboards this trailing key is the only possible entry.
    if (withEmpty)
        items.add(RankKey.EmptyRankKey)

    return items
}
