/*
 * A Parcelable leaderboard model holding its kind, titles, cover, top ranks, the current user's
 * rank and filter lists; every property is mutable and defaulted, so an instance can be created
 * empty and filled in later.
 */
package com.evrinex.core.leaderboards.model

import android.os.Parcelable
import com.evrinex.core.community.model.CommunityFilter
import kotlinx.parcelize.Parcelize

/**
 *  A model representing Leaderboard.
 *
 *  @see [Rank]
 * */
@Parcelize
data class Leaderboard(
    var id: String = "",
    var leaderboardType: LeaderboardType = LeaderboardType.TYPE_UNKNOWN,
    var participantType: ParticipantType? = null,
    var title: String? = null,
    var leaderboardTitle: String? = null,
    var communityTitle: String? = null,
    var description: String? = null,
    var cover: String? = null,
    var topRanks: List<Rank>? = null,
    var currentUserRank: Rank? = null,
    var dataAttributes: List<String>? = null,
    var communityFilters: List<CommunityFilter>? = null
) : Parcelable {
    /**
     * The leaderboardType property is non-null and falls back to TYPE_UNKNOWN.
     */
    enum class LeaderboardType {

        TYPE_ATTRIBUTE,
        TYPE_UNKNOWN;
    }

    /**
     * The participantType property defaults to null, which is a different state from TYPE_UNKNOWN.
     */
    enum class ParticipantType {
        TYPE_USER,
        TYPE_COMMUNITY,
        TYPE_ATTRIBUTE,
        TYPE_UNKNOWN;
    }
}
