/*
 * Holds a transport's description, consent flag, optional Type and title. It writes them to a
 * Parcel as a string, an int flag, a presence flag plus the Type payload, and a string, and the
 * Parcel constructor reads them in that same order.
 */
package com.evrinex.core.settings.model

import android.os.Parcel
import android.os.Parcelable

data class TransportType(
    val description: String? = null,
    var userConsent: Boolean,
    var type: Type? = null,
    var title: String? = null
) : Parcelable {

    /**
     * The Type payload is read only when its presence flag is nonzero, which matches the branch in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Type.CREATOR.createFromParcel(parcel),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeInt(if (userConsent) 1 else 0)
        val type = type
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            type.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransportType> {
        override fun createFromParcel(parcel: Parcel): TransportType {
            return TransportType(parcel)
        }

        override fun newArray(size: Int): Array<TransportType?> {
            return arrayOfNulls(size)
        }
    }
}
