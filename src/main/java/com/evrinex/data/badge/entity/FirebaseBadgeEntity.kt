/*
 * Parcelable holder for a greeting, an optional badge and a title, written to a Parcel and rebuilt
 * from it field by field in the same order.
 */
package com.evrinex.data.badge.entity

import android.os.Parcel
import android.os.Parcelable

internal data class FirebaseBadgeEntity(
    val greeting: String? = null,
    val badge: FirebaseBadgeEntityData? = null,
    val title: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(greeting)
        // A leading 0/1 marks whether a badge follows
        if (badge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            badge.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FirebaseBadgeEntity> {
        override fun createFromParcel(parcel: Parcel): FirebaseBadgeEntity {
            // Reads in the exact write order (greeting, flag, badge, title). A 0 flag gives a null
            // badge and skips the nested read, so any mismatch would shift every later field.
            return FirebaseBadgeEntity(
                parcel.readString(),
                if (parcel.readInt() == 0) null else FirebaseBadgeEntityData.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FirebaseBadgeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
