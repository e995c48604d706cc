/*
 * Carries a contact type and an optional conversation URL across Android parcels. writeToParcel
 * and the Parcel constructor must write and read the fields in the same order, type first.
 */
package com.evrinex.core.dashboard.model

import android.os.Parcel
import android.os.Parcelable

data class ContactMethod(
    val type: ContactMethodType,
    val conversationUrl: String?,
) : Parcelable {
    /**
     * type travels as its enum name, so a null or unknown name throws here.
     */
    constructor(parcel: Parcel) : this(
        ContactMethodType.valueOf(parcel.readString()!!),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(conversationUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactMethod> {
        override fun createFromParcel(parcel: Parcel): ContactMethod {
            return ContactMethod(parcel)
        }

        override fun newArray(size: Int): Array<ContactMethod?> {
            return arrayOfNulls(size)
        }
    }
}
