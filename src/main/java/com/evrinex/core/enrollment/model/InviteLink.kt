/*
 * Describes an invite link by five optional strings and implements Parcelable by hand so it can
 * travel in an Android Parcel.
 */
package com.evrinex.core.enrollment.model

import android.os.Parcel
import android.os.Parcelable

data class InviteLink(
    val uuid: String? = null,
    val type: String? = null,
    val uri: String? = null,
    val status: String? = null,
    val expireAt: String? = null,
) : Parcelable {

    /**
     * Writes the strings in declaration order; since every field is a string, reordering here
     * without matching createFromParcel would not fail but would swap values on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(type)
        dest.writeString(uri)
        dest.writeString(status)
        dest.writeString(expireAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InviteLink> {
        /**
         * Reads the five strings back in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): InviteLink {
            return InviteLink(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InviteLink?> {
            return arrayOfNulls(size)
        }
    }
}
