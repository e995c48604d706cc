/*
 * Stores two password entries and writes them to a Parcel as two strings, first then second.
 * ChangePasswordBody embeds this layout inside its own parcel, so any change to the order affects
 * both types.
 */
package com.evrinex.core.security.model

import android.os.Parcel
import android.os.Parcelable

data class NewPassword(val first: String, val second: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first)
        parcel.writeString(second)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NewPassword> {
        /**
         * This reads first and then second, matching the order used in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): NewPassword {
            return NewPassword(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NewPassword?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewPassword> = Creator()
    }
}
