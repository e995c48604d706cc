/*
 * Keys rank rows by their rank number, so the four rank variants share one key space; the header
 * hashes its leaderboard id and falls back to 0 when absent.
 */
package app.leaderboard.items

import com.evrinex.core.leaderboards.model.Leaderboard
import com.evrinex.core.leaderboards.model.Rank

sealed class RankKey(val key: Long) {
    data class UserAttributeItemSingle(val rank: Rank) : RankKey(rank.rank)
    data class CommunityAttributeItemSingle(val rank: Rank) : RankKey(rank.rank)
    data class UserAttributeItemMultiple(val rank: Rank) : RankKey(rank.rank)
    data class CommunityAttributeItemMultiple(val rank: Rank) : RankKey(rank.rank)
    data class HeaderItem(private val leaderboard: Leaderboard?) : RankKey(leaderboard?.id?.hashCode()?.toLong() ?: 0L)
    object EmptyRankKey : RankKey(-1L)
}
