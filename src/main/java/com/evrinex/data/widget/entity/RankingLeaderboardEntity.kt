/*
 * Carries nullable leaderboard fields and converts them to the core RankingLeaderboard, turning
 * each community group entity into a model through its own toModel.
 */
package com.evrinex.data.widget.entity

import com.evrinex.core.widget.model.RankingLeaderboard
import com.evrinex.data.community.entity.CommunityGroupEntity

data class RankingLeaderboardEntity(
    val id: Long?,
    val title: String?,
    val splitCommunities: Boolean?,
    val groups: List<CommunityGroupEntity>?,
    val filteringGroups: List<CommunityGroupEntity>?
) {
    fun toModel(): RankingLeaderboard {
        // Null group lists stay null here rather than becoming empty, unlike in the reward
        // mappers.
        return RankingLeaderboard(
            id,
            title,
            splitCommunities,
            groups?.map { it.toModel() },
            filteringGroups?.map { it.toModel() }
        )
    }
}
