/*
 * Carries a label's id and title across Android parcels: writeToParcel writes the two strings in
 * order, and the Creator reads them back in that same order.
 */
package com.evrinex.core.torvefen.model

import android.os.Parcel
import android.os.Parcelable

data class ContactLabel(val id: String, val title: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ContactLabel> {
        override fun createFromParcel(parcel: Parcel): ContactLabel {
            // Both reads use !!, so a parcel holding null for either string throws here.
            return ContactLabel(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContactLabel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactLabel> = Creator()
    }
}
