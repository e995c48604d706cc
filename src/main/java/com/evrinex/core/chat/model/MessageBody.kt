package com.evrinex.core.chat.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Simple object containing the body text of the message.
 *
 * @property body Content of the message.
 **/
data class MessageBody(val body: String) : Parcelable {
    /**
     * The !! throws if the parcel holds a null string; writeToParcel only writes the non-null
     * body, so matching pairs never hit this.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(body)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MessageBody> {
        /**
         * Delegates to the parcel constructor so reading stays in one place alongside
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): MessageBody = MessageBody(parcel)

        override fun newArray(size: Int): Array<MessageBody?> = arrayOfNulls(size)
    }
}
