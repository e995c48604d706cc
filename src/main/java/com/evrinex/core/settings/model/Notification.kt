/*
 * Pairs an optional transport type with an optional list of config items and moves them through a
 * Parcel. writeToParcel writes a presence flag before each part, and the Parcel constructor reads
 * the same flags in the same order. The nested objects are handed to the TransportType and
 * NotificationConfigItem creators, so their layouts must stay in step with this one.
 */
package com.evrinex.core.settings.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class Notification(
    var transportType: TransportType? = null,
    var notificationConfig: List<NotificationConfigItem>? = null
) : Parcelable {
    /**
     * The primary constructor gets null for the list, and the body reads the list afterward. This
     * works because the transport type has already been read from the parcel by then.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else TransportType.CREATOR.createFromParcel(parcel),
        null
    ) {
        // A non-zero flag marks a present list, followed by its size and items
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            notificationConfig = ArrayList<NotificationConfigItem>(size).apply {
                for (i in 0 until size) {
                    add(NotificationConfigItem.CREATOR.createFromParcel(parcel))
                }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val transportType = transportType
        if (transportType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            transportType.writeToParcel(parcel, flags)
        }
        // A null list writes only 0, while an empty list writes 1 and then a size of 0, so the
        // reader can tell null and empty apart.
        if (notificationConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(notificationConfig?.size ?: 0)
            notificationConfig?.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            return Notification(parcel)
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }
}
