/*
 * Wraps an optional post so it can travel in a Parcel, and also extends CommonFirebaseResponse.
 * Writing and reading must agree on the layout: an int presence flag first, then the post's own
 * fields.
 */
package com.evrinex.data.discussions.entity

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.data.firebase.entity.CommonFirebaseResponse

data class FirebaseDiscussion(
    val post: FirebaseDiscussionData? = null
) : CommonFirebaseResponse(), Parcelable {

    companion object CREATOR : Parcelable.Creator<FirebaseDiscussion> {
        // A leading int marks whether the post follows (1) or is absent (0)
        override fun createFromParcel(parcel: Parcel): FirebaseDiscussion = FirebaseDiscussion(
            if (parcel.readInt() == 0) null else FirebaseDiscussionData.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<FirebaseDiscussion?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * Writes 0 when there is no post, else 1 followed by the post's long id and string title,
     * which createFromParcel reads back in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (post == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            post.writeToParcel(parcel, flags)
        }
    }
}
