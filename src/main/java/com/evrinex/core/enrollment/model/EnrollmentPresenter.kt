/*
 * Describes a presenter by a numeric id plus optional name and avatar strings, and implements
 * Parcelable by hand so it can pass through an Android Parcel.
 */
package com.evrinex.core.enrollment.model

import android.os.Parcel
import android.os.Parcelable

data class EnrollmentPresenter(
    val id: Long,
    val firstName: String? = null,
    val lastName: String? = null,
    val displayName: String? = null,
    val avatar: String? = null,
) : Parcelable {

    /**
     * Writes the fields in constructor order; createFromParcel reads them back positionally in the
     * same order, so both methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(displayName)
        dest.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnrollmentPresenter> {
        /**
         * Reads the id as a long first, then the four nullable strings, mirroring writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): EnrollmentPresenter {
            return EnrollmentPresenter(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EnrollmentPresenter?> {
            return arrayOfNulls(size)
        }
    }
}
