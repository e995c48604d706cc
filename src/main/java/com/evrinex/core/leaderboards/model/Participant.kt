/*
 * Holds one leaderboard participant's fields and flattens them into an Android Parcel. A Parcel
 * stores only a sequence of values with no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order. A nullable nested value
 * is preceded by an int flag. Position embeds this layout inside its own parcel data.
 */
package com.evrinex.core.leaderboards.model

import android.os.Parcel
import android.os.Parcelable

import com.evrinex.core.level.UserLevel

data class Participant(
    var id: Long = 0,
    var title: String? = null,
    var isOpen: Boolean = false,
    var participantCount: Int = 0,
    var avatar: String? = null,
    var externalId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var fullName: String? = null,
    var isOnline: Boolean = false,
    var level: UserLevel? = null,
    var customWidgetValue: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeString(this.title)
        // Booleans are written as 1 or 0 and read back as true for any non-zero int.
        dest.writeInt(if (this.isOpen) 1 else 0)
        dest.writeInt(this.participantCount)
        dest.writeString(this.avatar)
        dest.writeString(this.externalId)
        dest.writeString(this.firstName)
        dest.writeString(this.lastName)
        dest.writeString(this.fullName)
        dest.writeInt(if (this.isOnline) 1 else 0)
        // A 0/1 flag comes before the level so the reader knows whether UserLevel data follows; a
        // null level writes only the 0.
        if (this.level == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.level!!.writeToParcel(dest, flags)
        }
        dest.writeString(this.customWidgetValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Participant> = object : Parcelable.Creator<Participant> {
            override fun createFromParcel(parcel: Parcel): Participant {
                // Arguments are evaluated left to right, so each read takes the next value in the
                // order writeToParcel wrote it.
                return Participant(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else UserLevel.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Participant?> {
                return arrayOfNulls(size)
            }
        }
    }
}
