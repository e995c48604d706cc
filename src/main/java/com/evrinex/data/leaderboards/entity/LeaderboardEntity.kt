/*
 * Maps Gson-parsed leaderboard JSON to the Leaderboard model. toModel turns a missing id into an
 * empty string and type strings into enum values, falling back to TYPE_UNKNOWN. It converts nested
 * ranks and community filters through their own converters and keeps null lists as null.
 */
package com.evrinex.data.leaderboards.entity

import com.google.gson.annotations.SerializedName
import com.evrinex.core.leaderboards.model.Leaderboard
import com.evrinex.data.community.entity.CommunityEntity

/**
 * leaderboard_type is the only field with no default, so Kotlin callers must always pass it, even
 * as null.
 */
data class LeaderboardEntity (
    @SerializedName("@id") var hydraId: String? = null,
    @SerializedName("@type") var hydraType: String? = null,
    var id: String? = null,
    var leaderboard_type: String?,
    var participant_type: String? = null,
    var title: String? = null,
    var leaderboard_title: String? = null,
    var community_title: String? = null,
    var description: String? = null,
    var cover: String? = null,
    var top_ranks: List<RankEntity>? = null,
    var current_user_rank: RankEntity? = null,
    var data_attributes: List<String>? = null,
    var community_filters: List<CommunityEntity>? = null
) {

    fun toModel(): Leaderboard = Leaderboard(
        id = id ?: "",
        leaderboardType = when(leaderboard_type) {
            "attribute" -> Leaderboard.LeaderboardType.TYPE_ATTRIBUTE
            else -> Leaderboard.LeaderboardType.TYPE_UNKNOWN
        },
        participantType = when(participant_type) {
            "community" -> Leaderboard.ParticipantType.TYPE_COMMUNITY
            "user" -> Leaderboard.ParticipantType.TYPE_USER
            "attribute" -> Leaderboard.ParticipantType.TYPE_ATTRIBUTE
            else -> Leaderboard.ParticipantType.TYPE_UNKNOWN
        },
        title = title,
        leaderboardTitle = leaderboard_title,
        communityTitle = community_title,
        description = description,
        cover = cover,
        topRanks = top_ranks?.map { item -> item.toModel() },
        currentUserRank = current_user_rank?.toModel(),
        dataAttributes = data_attributes,
        communityFilters = community_filters?.map { item -> item.toCommunityFilter() },
    )
}
