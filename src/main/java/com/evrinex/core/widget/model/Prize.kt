/*
 * Describes a prize with an integer code and four nullable strings, and makes it Parcelable by
 * writing the fields in declaration order and reading them back in that same order.
 */
package com.evrinex.core.widget.model

import android.os.Parcel
import android.os.Parcelable

data class Prize(
    val prizeImageUrl: String?,
    val prizeDesc: String?,
    val prizeCode: Int,
    val prizeSet: String?,
    val prizeComment: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel; the second argument is
     * ignored.
     */
    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeString(prizeImageUrl)
        dest.writeString(prizeDesc)
        dest.writeInt(prizeCode)
        dest.writeString(prizeSet)
        dest.writeString(prizeComment)
    }

    companion object CREATOR : Parcelable.Creator<Prize> {
        override fun createFromParcel(parcel: Parcel): Prize {
            return Prize(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Returns an all-null array of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<Prize?> {
            return arrayOfNulls(size)
        }
    }
}
