/*
 * Carries a button's title and url across Android parcels, writing and reading the two nullable
 * strings in the same fixed order.
 */
package com.evrinex.data.report.entity

import android.os.Parcel
import android.os.Parcelable

data class ButtonData(
    val title: String?,
    val url: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ButtonData> {
        override fun createFromParcel(parcel: Parcel): ButtonData {
            // Reads must follow writeToParcel's order, title then url; changing the order on only
            // one side would swap the two fields.
            return ButtonData(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ButtonData?> {
            return arrayOfNulls(size)
        }
    }
}
