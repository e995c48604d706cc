/*
 * Carries a post's id and optional title, defaulting to 0 and null, and copies them to and from a
 * Parcel.
 */
package com.evrinex.data.discussions.entity

import android.os.Parcel
import android.os.Parcelable

data class FirebaseDiscussionData(
    val id: Long = 0,
    val title: String? = null,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FirebaseDiscussionData> {
        override fun createFromParcel(parcel: Parcel): FirebaseDiscussionData = FirebaseDiscussionData(
            id = parcel.readLong(),
            title = parcel.readString()
        )

        override fun newArray(size: Int): Array<FirebaseDiscussionData?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * Writes id before title; createFromParcel reads a long and then a string, so reordering
     * either side corrupts restored objects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
    }
}
