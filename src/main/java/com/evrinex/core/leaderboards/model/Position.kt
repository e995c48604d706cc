/*
 * Pairs a participant with its leaderboard position, a direction int and an optional participant
 * type, and flattens it into a Parcel. Each nullable field gets a 0/1 presence flag. The reader
 * consumes the fields in exactly the order they were written.
 */
package com.evrinex.core.leaderboards.model

import android.os.Parcel
import android.os.Parcelable

import com.evrinex.core.common.model.BaseHydraItem

data class Position(
    var position: Long = 0,
    var participant: Participant? = null,
    var direction: Int = 0,
    var participantType: Leaderboard.ParticipantType? = null
) : BaseHydraItem(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.position)
        // When present, the participant's own fields follow inline, so Participant's whole layout
        // is embedded here.
        if (this.participant == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.participant!!.writeToParcel(dest, flags)
        }
        dest.writeInt(this.direction)
        if (this.participantType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by constant name and restored with valueOf, which throws if the
            // name no longer matches a constant.
            dest.writeString(this.participantType!!.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Position> = object : Parcelable.Creator<Position> {
            override fun createFromParcel(parcel: Parcel): Position {
                return Position(
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else Participant.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else Leaderboard.ParticipantType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Position?> {
                return arrayOfNulls(size)
            }
        }
    }
}
