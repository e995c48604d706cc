/*
 * Holds one way to reach a contact: a type and data string, plus an optional deep link and uuid.
 * It makes the entry Parcelable by writing the four strings in a fixed order and reading them back
 * in that same order.
 */
package com.evrinex.core.torvefen.model

import android.os.Parcel
import android.os.Parcelable

data class CommunicationMethod(
    val type: String,
    val data: String,
    val deepLink: String? = null,
    val uuid: String? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunicationMethod> =
            object : Parcelable.Creator<CommunicationMethod> {
                override fun createFromParcel(source: Parcel) = CommunicationMethod(source)
                override fun newArray(size: Int) = arrayOfNulls<CommunicationMethod>(size)
            }
    }

    /**
     * Reads the strings in the order writeToParcel writes them. The first two are
     * non-null-asserted, so a parcel with null in either slot throws here.
     */
    private constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    /**
     * writeString accepts null, so the optional fields need no presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(data)
        dest.writeString(deepLink)
        dest.writeString(uuid)
    }
}
