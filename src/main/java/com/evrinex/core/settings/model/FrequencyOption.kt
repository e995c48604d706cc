/*
 * Holds one selectable frequency choice and writes it to an Android Parcel in this order: the int
 * value, the nullable title string, then an int flag for isChecked. The CREATOR companion reads it
 * back in that same order.
 */
package com.evrinex.core.settings.model

import android.os.Parcel
import android.os.Parcelable

data class FrequencyOption(
    var value: Int = 1,
    var title: String? = null,
    var isChecked: Boolean = false
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them, and any nonzero int restores isChecked
     * as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
        parcel.writeString(title)
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FrequencyOption> {
        override fun createFromParcel(parcel: Parcel): FrequencyOption {
            return FrequencyOption(parcel)
        }

        override fun newArray(size: Int): Array<FrequencyOption?> {
            return arrayOfNulls(size)
        }
    }
}
