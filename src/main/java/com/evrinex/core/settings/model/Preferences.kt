/*
 * Wraps the top-level list of Notification entries for passing through a Parcel. It stores a
 * presence flag, then the count, then each Notification in order, and the Parcel constructor
 * follows the same layout, rebuilding the list through the Notification creator.
 */
package com.evrinex.core.settings.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class Preferences(
    var notifications: List<Notification>? = null
) : Parcelable {
    /**
     * The call passes null and the body fills notifications, so a flag of 0 leaves the list null.
     */
    constructor(parcel: Parcel) : this(
        null
    ) {
        if (parcel.readInt() != 0) {
            val tmpProg = parcel.readInt()
            val arrayList = ArrayList<Notification>(tmpProg)
            for (a in 0 until tmpProg) {
                arrayList.add(Notification.CREATOR.createFromParcel(parcel))
            }
            notifications = arrayList
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (notifications == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            notifications?.size?.let { parcel.writeInt(it) }
            // An empty list stops after writing 1 and 0, and the reader turns that back into an
            // empty list rather than null.
            if (notifications?.size ?: 0 > 0) {
                notifications?.let {
                    for (p in 0 until it.size) {
                        it[p].writeToParcel(parcel, flags)
                    }
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Preferences> {
        override fun createFromParcel(parcel: Parcel): Preferences {
            return Preferences(parcel)
        }

        override fun newArray(size: Int): Array<Preferences?> {
            return arrayOfNulls(size)
        }
    }
}
