/*
 * Holds optional leaderboard details: id, title, a split-communities flag and two nullable lists
 * of community groups.
 */
package com.evrinex.core.widget.model

import com.evrinex.core.community.model.CommunityGroup

data class RankingLeaderboard(
    val id: Long?,
    val title: String?,
    val splitCommunities: Boolean?,
    val groups: List<CommunityGroup>?,
    val filteringGroups: List<CommunityGroup>?,
)
