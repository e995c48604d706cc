/*
 * Carries a notification type identifier and its title as two nullable strings, written as type
 * then title. The Parcel constructor reads them back in that order, so the writes and the reads
 * must stay aligned.
 */
package com.evrinex.core.settings.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationType(
    var type: String? = null,
    var title: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationType> {
        override fun createFromParcel(parcel: Parcel): NotificationType {
            return NotificationType(parcel)
        }

        override fun newArray(size: Int): Array<NotificationType?> {
            return arrayOfNulls(size)
        }
    }
}
