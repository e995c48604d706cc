/*
 * Carries a contact type's id, title and optional style across Android parcels, writing three
 * strings that the Creator reads back in the same order.
 */
package com.evrinex.core.torvefen.model

import android.os.Parcel
import android.os.Parcelable

data class ContactType(val id: String, val title: String, val style: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(style)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ContactType> {
        override fun createFromParcel(parcel: Parcel): ContactType {
            // The reads must match the write order; only style may come back null, while a null id
            // or title throws.
            return ContactType(parcel.readString()!!, parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<ContactType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactType> = Creator()
    }
}
