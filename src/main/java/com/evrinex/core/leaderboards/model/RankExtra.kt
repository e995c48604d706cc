/*
 * Packs a leaderboard id and type, two optional ranks and optional community filters into a Parcel
 * so they can pass between Android components; reading must mirror the write order exactly.
 */
package com.evrinex.core.leaderboards.model

import android.os.Parcel
import android.os.Parcelable

data class RankExtra(
    var selectedRank: Rank? = null,
    val currentUserRank: Rank?,
    val leaderboardId: String,
    val leaderboardType: Leaderboard.LeaderboardType,
    var communityFilters: List<String>? = null
) : Parcelable {
    /**
     * Each Rank follows an int flag where 0 means null; both checks map 0 to null despite their
     * opposite forms.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Rank.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) Rank.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()!!,
        Leaderboard.LeaderboardType.valueOf(parcel.readString()!!),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        selectedRank?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
        currentUserRank?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(leaderboardId)
        // The enum travels by name, so valueOf throws on read if the name is not a LeaderboardType
        // constant.
        parcel.writeString(leaderboardType.name)
        // A null list is written as length -1, which createStringArrayList turns back into null.
        parcel.writeStringList(communityFilters)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankExtra> {
        override fun createFromParcel(parcel: Parcel): RankExtra {
            return RankExtra(parcel)
        }

        override fun newArray(size: Int): Array<RankExtra?> {
            return arrayOfNulls(size)
        }
    }
}
