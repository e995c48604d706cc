/*
 * Holds the nullable fields of one event for display, derives a display name, an enrollment check
 * and an analytics bundle from them, and writes itself to a Parcel by hand. Writing and reading
 * must visit the fields in exactly the same order. Each nullable enum and the nullable Long is
 * preceded by an int flag: 0 means null with nothing after it, and 1 means the value follows.
 */
package com.evrinex.evrinex.bundleTorveFen.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.data.analytics.model.toAnalyticsParam
import db.CommunicationChannel
import db.DocumentKind
import db.EventType
import java.util.Date

data class EventUI(
    val id: String?,
    val type: EventType?,
    val message: String?,
    val itemName: String?,
    val communicationMethod: CommunicationChannel?,
    val dlFileType: DocumentKind?,
    val dlCoverImage: String?,
    val ixteNiaId: String?,
    val dlItemId: Long?,
    val createdAt: Date?,
    val updatedAt: Date?,
    val userAvatar: String?,
    val userFirstName: String?,
    val userLastName: String?,
    val myAvatar: String?,
) : Parcelable {
    /**
     * Joins first and last name with a space and trims, so "Ann" and "Lee" give "Ann Lee", while
     * an empty last name leaves just "Ann".
     */
    val userFullName
        get() = listOf(userFirstName, userLastName).joinToString(" ").trim()

    fun isEnrollmentLinkSentOrCompleted() =
        type == EventType.ENROLLMENT_LINK_SENT || type == EventType.ENROLLMENT_COMPLETED

    /**
     * For itemName "Deck", a null ixteNiaId and dlItemId 42, the title is "Deck (42)". A missing
     * channel falls back to the DEFAULT_SHARING type, and only SCRIPT documents are tagged
     * "sales_script".
     */
    fun getAnalyticsBundle(): Bundle = bundleOf(
        InteractionParam.ITEM_TITLE.toAnalyticsParam() to "$itemName (${ixteNiaId ?: dlItemId})",
        InteractionParam.TRANSPORT_TYPE.toAnalyticsParam() to (communicationMethod?.type
            ?: CommunicationChannel.DEFAULT_SHARING.type),
        InteractionParam.EVENT_CATEGORY.toAnalyticsParam() to
                if (dlFileType == DocumentKind.SCRIPT) "sales_script" else "dl_item"
    )

    /**
     * Reads fields in the same sequence as writeToParcel, so a change to one side must be matched
     * on the other.
     */
    companion object CREATOR : Parcelable.Creator<EventUI> {
        override fun createFromParcel(parcel: Parcel): EventUI {
            return EventUI(
                parcel.readString(),
                if (parcel.readInt() == 0) null else EventType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CommunicationChannel.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else DocumentKind.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<EventUI?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Enums are stored by name, not ordinal, so reordering constants keeps old parcels readable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)

        if (type == null)
            writeInt(0)
        else {
            writeInt(1)
            writeString(type.name)
        }


        writeString(message)
        writeString(itemName)

        if (communicationMethod == null)
            writeInt(0)
        else {
            writeInt(1)
            writeString(communicationMethod.name)
        }

        if (dlFileType == null)
            writeInt(0)
        else {
            writeInt(1)
            writeString(dlFileType.name)
        }
        writeString(dlCoverImage)
        writeString(ixteNiaId)

        if (dlItemId == null)
            writeInt(0)
        else {
            writeInt(1)
            writeLong(dlItemId)
        }

        // Dates go through Java serialization and are cast back to Date? on read.
        writeSerializable(createdAt)
        writeSerializable(updatedAt)
        writeString(userAvatar)
        writeString(userFirstName)
        writeString(userLastName)
        writeString(myAvatar)
    }
}
