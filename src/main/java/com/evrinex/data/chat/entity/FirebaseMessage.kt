/*
 * Wraps two optional FirebaseMessageData payloads, data and message, so the pair can travel
 * through an Android Parcel, and it also extends CommonFirebaseResponse. writeToParcel and
 * createFromParcel must agree on field order and on the presence flags.
 */
package com.evrinex.data.chat.entity

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.data.firebase.entity.CommonFirebaseResponse

data class FirebaseMessage(
    var data: FirebaseMessageData? = null,
    var message: FirebaseMessageData? = null
) : CommonFirebaseResponse(), Parcelable {

    companion object CREATOR : Parcelable.Creator<FirebaseMessage> {
        override fun createFromParcel(parcel: Parcel): FirebaseMessage {
            return FirebaseMessage(
                parcel.run {
                    // A flag of 0 means the field was null and nothing more was written for it.
                    // Any other value means a FirebaseMessageData record follows.
                    when (readInt()) {
                        0 -> null
                        else -> parcel.run { FirebaseMessageData.createFromParcel(this) }
                    }
                },
                parcel.run {
                    when (readInt()) {
                        0 -> null
                        else -> parcel.run { FirebaseMessageData.createFromParcel(this) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<FirebaseMessage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes data and then message, each behind a 1/0 presence flag. For example, with only
     * message set the parcel holds 0, then 1, then message's fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        data?.let { messageData ->
            dest.writeInt(1)
            messageData.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        message?.let { messageData ->
            dest.writeInt(1)
            messageData.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

}
