/*
 * Holds a role's id, title, description, permissions and levels, and implements Parcelable so it
 * can be passed in Android bundles and intents.
 */
package com.evrinex.core.torvovia.model

import android.os.Parcel
import android.os.Parcelable

data class UserRole(
    var id: Long = 0,
    var title: String? = null,
    var description: String? = null,
    var permissions: List<String>? = null,
    var levels: List<String>? = null
) : Parcelable {

    /**
     * Field order here must match the read order in createFromParcel exactly, or values shift into
     * the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeStringList(permissions)
        parcel.writeStringList(levels)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<UserRole> {
        override fun createFromParcel(parcel: Parcel): UserRole {
            return UserRole(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<UserRole?> {
            return arrayOfNulls(size)
        }
    }
}
