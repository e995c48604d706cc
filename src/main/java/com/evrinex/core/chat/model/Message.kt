package com.evrinex.core.chat.model

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.user.model.User
import kotlinx.parcelize.parcelableCreator

/**
 * Object containing information about the message.
 *
 * @property id Id or message.
 * @property sender User who sent the message.
 * @property messageBody Content of the message.
 * @property createdAt  Datetime When the message has been sent.
 * @property isRead If the message has been read already.
 * @property conversationHydraId Hydra id of the conversation.
 * @property isLiked Flag to check if the current user has liked the message.
 * @property likesCount Number of likes the message has.
 **/
data class Message(
    val id: Long = 0,
    val sender: User?,
    val messageBody: String?,
    val createdAt: String? = null,
    val isRead: Boolean = false,
    val conversationHydraId: String? = null,
    var isLiked: Boolean = false,
    var likesCount: Int = 0,
    var isDisabled: Boolean = false,
) : Parcelable {
    /**
     * Fields must be read in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        sender = if (parcel.readInt() == 0) null else parcelableCreator<User>().createFromParcel(parcel),
        messageBody = parcel.readString(),
        createdAt = parcel.readString(),
        isRead = parcel.readInt() != 0,
        conversationHydraId = parcel.readString(),
        isLiked = parcel.readInt() != 0,
        likesCount = parcel.readInt(),
        isDisabled = parcel.readInt() != 0,
    )

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeLong(id)
        // Presence flag precedes the sender's own data
        if (sender == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The sender writes itself inline, so its data sits between the presence flag and
            // messageBody and must be consumed fully by User.CREATOR.
            sender.writeToParcel(dest, flags)
        }
        dest.writeString(messageBody)
        dest.writeString(createdAt)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        dest.writeInt(if (isRead) 1 else 0)
        dest.writeString(conversationHydraId)
        dest.writeInt(if (isLiked) 1 else 0)
        dest.writeInt(likesCount)
        dest.writeInt(if (isDisabled) 1 else 0)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * The companion must be named CREATOR so the Parcelable machinery can find it when rebuilding
     * a Message.
     */
    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message = Message(parcel)
        override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
    }
}
