/*
 * Carries one chat message, with its id, body, sender and conversation, across an Android Parcel.
 * writeToParcel and createFromParcel handle the same four fields in the same order.
 */
package com.evrinex.data.chat.entity

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.user.model.User

data class FirebaseMessageData(
    var id: Long = 0,
    val body: String? = null,
    var sender: User? = null,
    var conversation: FirebaseConversationData? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel: a long, a string, the Parcelable sender, then
     * the conversation as a Serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeLong(id)
            writeString(body)
            writeParcelable(sender, flags)
            writeSerializable(conversation)
        }
    }

    companion object CREATOR : Parcelable.Creator<FirebaseMessageData> {
        override fun createFromParcel(parcel: Parcel): FirebaseMessageData {
            return FirebaseMessageData(
                parcel.readLong(),
                parcel.readString(),
                parcel.readParcelable(FirebaseMessageData::class.java.classLoader),
                parcel.readSerializable() as FirebaseConversationData?
            )
        }

        override fun newArray(size: Int): Array<FirebaseMessageData?> {
            return arrayOfNulls(size)
        }
    }
}
