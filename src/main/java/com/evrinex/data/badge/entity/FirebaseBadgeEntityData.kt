/*
 * Parcelable wrapper for one badge id, written and read as a single long. FirebaseBadgeEntity
 * embeds it after its presence flag.
 */
package com.evrinex.data.badge.entity

import android.os.Parcel
import android.os.Parcelable

internal data class FirebaseBadgeEntityData(var id: Long = 0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FirebaseBadgeEntityData> {
        override fun createFromParcel(parcel: Parcel): FirebaseBadgeEntityData {
            // Consumes exactly one long, matching writeToParcel, so the outer parcel stays aligned
            // for the title read that follows.
            return FirebaseBadgeEntityData(parcel.readLong())
        }

        override fun newArray(size: Int): Array<FirebaseBadgeEntityData?> {
            return arrayOfNulls(size)
        }
    }
}
