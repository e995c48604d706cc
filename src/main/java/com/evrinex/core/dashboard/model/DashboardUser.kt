/*
 * Parcels a dashboard user, including an optional nested contact card. The constructor and
 * writeToParcel share one field order: the long id first, then six nullable strings, then the
 * card.
 */
package com.evrinex.core.dashboard.model

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.torvefen.model.Contact

data class DashboardUser(
    val userId: Long,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val avatar: String?,
    val levelTitle: String?,
    val conversationUrl: String?,
    val contactCard: Contact?,
) : Parcelable {
    /**
     * The card is read through Contact.CREATOR only when the flag is non-zero, which keeps the
     * reads aligned with what was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) Contact.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeString(avatar)
        parcel.writeString(levelTitle)
        parcel.writeString(conversationUrl)
        // A 1/0 presence flag comes before the card because a null card writes nothing, so the
        // reader needs the flag to know whether to read further.
        parcel.writeInt((if (contactCard == null) 0 else 1))
        contactCard?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DashboardUser> {
        override fun createFromParcel(parcel: Parcel): DashboardUser {
            return DashboardUser(parcel)
        }

        override fun newArray(size: Int): Array<DashboardUser?> {
            return arrayOfNulls(size)
        }
    }
}
