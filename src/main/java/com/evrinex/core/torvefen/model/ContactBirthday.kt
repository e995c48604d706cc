/*
 * Holds a possibly partial birthday in which year, month and day may each be missing, and makes it
 * Parcelable. Each component is written as a presence int followed by the value when present. They
 * are read back in the same order: year, month, day.
 */
package com.evrinex.core.torvefen.model

import android.os.Parcel
import android.os.Parcelable

data class ContactBirthday(
    val year: Int? = null,
    val month: Int? = null,
    val day: Int? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactBirthday> =
            object : Parcelable.Creator<ContactBirthday> {
                override fun createFromParcel(source: Parcel) = ContactBirthday(source)
                override fun newArray(size: Int) = arrayOfNulls<ContactBirthday>(size)
            }
    }

    /**
     * Each argument reads its flag first, then the value only when the flag is nonzero. For
     * example, year null, month 3, day 14 is read back from 0, 1, 3, 1, 14.
     */
    private constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeInt has no null form, so without the flag a missing year would be indistinguishable
        // from 0.
        if (year == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(year)
        }

        if (month == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(month)
        }

        if (day == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(day)
        }
    }
}
