/*
 * Carries the text of a new comment and the optional parent it replies to, and parcels itself by
 * hand: writeToParcel writes parentHydraId then body, and createFromParcel reads them back in that
 * same order.
 */
package com.evrinex.core.comment.model

import android.os.Parcel
import android.os.Parcelable

data class CommentRequestBody(
    val parentHydraId: String?,
    val body: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parentHydraId)
        parcel.writeString(body)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CommentRequestBody> {
        /**
         * parentHydraId may come back null, while body is always written from a non-null value, so
         * its read is asserted non-null.
         */
        override fun createFromParcel(parcel: Parcel): CommentRequestBody {
            return CommentRequestBody(
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CommentRequestBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentRequestBody> = Creator()
    }
}
