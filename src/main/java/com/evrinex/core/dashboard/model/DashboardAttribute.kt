/*
 * Makes a dashboard attribute parcelable. The Parcel constructor reads id, count, title and icon
 * in exactly the order writeToParcel writes them, so reordering either side corrupts the values.
 */
package com.evrinex.core.dashboard.model

import android.os.Parcel
import android.os.Parcelable

data class DashboardAttribute(
    val id: String,
    val count: Int,
    val title: String?,
    val icon: String?,
) : Parcelable {
    /**
     * id is non-null, so a null read fails through !!, while title and icon may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(count)
        parcel.writeString(title)
        parcel.writeString(icon)
    }

    companion object CREATOR : Parcelable.Creator<DashboardAttribute> {
        override fun createFromParcel(parcel: Parcel): DashboardAttribute {
            return DashboardAttribute(parcel)
        }

        override fun newArray(size: Int): Array<DashboardAttribute?> {
            return arrayOfNulls(size)
        }
    }
}
