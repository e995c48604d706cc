/*
 * Carries an avatar URL, a display name and an own-profile flag between screens as a Parcelable,
 * writing the three fields in a fixed order that the Parcel constructor reads back in that same
 * order.
 */
package com.evrinex.evrinex.core.profile.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AvatarArgs(
    val avatarUrl: String?,
    val fullName: String?,
    val isMyProfile: Boolean,
) : Parcelable {
    /**
     * Reads must stay in writeToParcel's order, and the flag comes back true for any nonzero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatarUrl)
        parcel.writeString(fullName)
        parcel.writeInt(if (isMyProfile) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvatarArgs> {
        override fun createFromParcel(parcel: Parcel): AvatarArgs {
            return AvatarArgs(parcel)
        }

        override fun newArray(size: Int): Array<AvatarArgs?> {
            return arrayOfNulls(size)
        }
    }
}
