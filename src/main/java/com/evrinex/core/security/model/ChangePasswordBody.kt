/*
 * Writes a password change request to a Parcel and reads it back: the old password string comes
 * first, followed by the NewPassword fields. Creator must read in the same order that
 * writeToParcel writes, or the fields shift.
 */
package com.evrinex.core.security.model

import android.os.Parcel
import android.os.Parcelable

data class ChangePasswordBody(val oldPassword: String, val newPassword: NewPassword) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(oldPassword)
        // Delegating here puts NewPassword's two strings directly after oldPassword in the same
        // parcel.
        newPassword.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChangePasswordBody> {
        override fun createFromParcel(parcel: Parcel): ChangePasswordBody {
            // A null string in the parcel makes the !! throw instead of building a body.
            return ChangePasswordBody(
                parcel.readString()!!,
                NewPassword.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ChangePasswordBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangePasswordBody> = Creator()
    }
}
