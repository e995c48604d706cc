package app.leaderboard.items

import com.evrinex.core.leaderboards.model.Position

/**
 * A user and a community sharing an id, or an id equal to another entry's position number, get the
 * same key.
 */
sealed class PositionKey(val key: Long) {
    // Keyed by participant id, falling back to the position number when there is no participant
    data class UserPositionAttributes(val position: Position) : PositionKey(position.participant?.id ?: position.position)
    data class CommunityPositionAttributes(val position: Position) : PositionKey(position.participant?.id ?: position.position)
    /**
     * Sentinel -1, added after every position list.
     */
    object EmptyPositionKey : PositionKey(-1)
}
