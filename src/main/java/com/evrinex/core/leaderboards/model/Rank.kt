/*
 * Holds a leaderboard rank with its points, participant count, attribute strings and an optional
 * list of top positions, and flattens it into a Parcel. The top positions are written as a flag,
 * then a count, then each Position's full layout back to back. Reading rebuilds the list from
 * these values in the same order.
 */
package com.evrinex.core.leaderboards.model

import android.os.Parcel
import android.os.Parcelable

import com.evrinex.core.common.model.BaseHydraItem

data class Rank(
    var rank: Long = 0,
    var points: Int = 0,
    var participantsCount: Int = 0,
    var dataAttributeValues: MutableList<String>? = null,
    var topPositions: MutableList<Position>? = null
) : BaseHydraItem(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.rank)
        dest.writeInt(this.points)
        dest.writeInt(this.participantsCount)
        // writeStringList encodes a null list by itself, and createStringArrayList returns null
        // for it, so this list needs no separate flag.
        dest.writeStringList(this.dataAttributeValues)
        if (this.topPositions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.topPositions!!.size)
            for (topPosition in this.topPositions!!) {
                topPosition.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rank> = object : Parcelable.Creator<Rank> {
            override fun createFromParcel(parcel: Parcel): Rank {
                val rank = parcel.readLong()
                val points = parcel.readInt()
                val participantsCount = parcel.readInt()
                val dataAttributeValues = parcel.createStringArrayList()

                val topPositions: MutableList<Position>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The initializer runs once per index in order, and each call consumes one
                    // Position; for two positions the parcel holds 1, then 2, then two Position
                    // records.
                    MutableList(size) { Position.CREATOR.createFromParcel(parcel) }
                }

                return Rank(rank, points, participantsCount, dataAttributeValues, topPositions)
            }

            override fun newArray(size: Int): Array<Rank?> {
                return arrayOfNulls(size)
            }
        }
    }
}
