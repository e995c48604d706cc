package com.evrinex.evrinex.bundleTorveFen.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.core.os.bundleOf

import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.torvefen.model.Contact
import com.evrinex.core.oppmansalesscript.model.SalesScript
import com.evrinex.core.zaldetix.model.ActionTheme
import com.evrinex.core.user.model.User
import com.evrinex.data.analytics.model.toAnalyticsParam

import db.ContentScope

import java.util.Date

data class TodoUIModel(
    val id: String? = null,
    val title: String? = null,
    val message: String? = null,
    val reason: String? = null,
    val actionTheme: ActionTheme? = null,
    val status: String? = null,
    val isLoader: Boolean = false,

    val dlItem: TorvoViaItem? = null,

    val contact: Contact? = null,

    val relatedUser: User? = null,
    val targetUserId: Long? = null,

    val salesScript: SalesScript? = null,
    val messageToSend: String? = null,

    val type: ContentScope? = null,
    val createdTime: Date? = null,
    val remindAt: Date? = null,
    val expireAt: Date? = null,
) : Parcelable {

    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString, and
     * writeToParcel does not write it.
     */
    var syncedId: Long? = null

    val hasRelated: Boolean get() = contact != null || relatedUser != null

    val isExpired: Boolean get() = status == "expired"

    /**
     * The message to send, falling back to the sales script text and then to
     * the library item's sales script.
     */
    fun resolveMessage(): String? = messageToSend ?: salesScript?.text ?: dlItem?.salesScript

    /**
     * Trimming drops the blank-line separator when one side is missing. For example, message "Hi"
     * with no URL gives "Hi", and both missing give an empty string.
     */
    fun getShareText(): String =
        "${resolveMessage().orEmpty()}\n\n${dlItem?.publicUrl.orEmpty()}".trim()

    /**
     * An avatar url suitable for display alongside this todo.
     * Falls back from the related user to the contact, then null.
     */
    fun getAvatarUrl(): String? = relatedUser?.avatar ?: contact?.avatar

    /**
     * The display name of the related subject (contact or user), or null when
     * the todo has no related party.
     */
    fun getDisplayName(): String? = when {
        // Contact wins over relatedUser here, while getAvatarUrl prefers the user. For example,
        // "Ann" and "Lee" give "Ann Lee".
        contact != null -> listOf(contact.firstName, contact.lastName).joinToString(" ").trim()
        relatedUser != null -> relatedUser.safeFullName
        else -> null
    }

    /**
     * Missing values are printed as "null" by the string templates. For example, title "Call" with
     * id "7" gives "Call (7)".
     */
    fun toAnalyticsBundle(): Bundle = bundleOf(
        InteractionParam.ITEM_TITLE.toAnalyticsParam() to "$title ($id)",
        InteractionParam.EVENT_LABEL.toAnalyticsParam() to "${actionTheme?.title} (${actionTheme?.id})"
    )

    override fun describeContents(): Int = 0

    /**
     * The write order here is the read order in createFromParcel; inserting or reordering a field
     * on one side only shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(reason)
        dest.writeParcelable(actionTheme, flags)
        dest.writeString(status)
        // The Boolean is written as an int, 1 or 0.
        dest.writeInt(if (isLoader) 1 else 0)
        dest.writeParcelable(dlItem, flags)
        dest.writeParcelable(contact, flags)
        dest.writeParcelable(relatedUser, flags)
        // A nullable Long is written as a presence flag, 1 then the value or just 0, because a
        // Long cannot be written as null.
        targetUserId?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt(0)
        dest.writeParcelable(salesScript, flags)
        dest.writeString(messageToSend)
        // The enum is written by name with a presence flag and is restored with valueOf.
        type?.let { dest.writeInt(1); dest.writeString(it.name) } ?: dest.writeInt(0)
        // Dates go through Serializable, which also carries null.
        dest.writeSerializable(createdTime)
        dest.writeSerializable(remindAt)
        dest.writeSerializable(expireAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodoUIModel> =
            TodoUIModelCreator()

        /**
         * A single placeholder with isLoader set and all other fields null; getEmpty returns this
         * same instance every time.
         */
        private val empty = TodoUIModel(isLoader = true)

        fun getEmpty(): TodoUIModel = empty
    }

    class TodoUIModelCreator : Parcelable.Creator<TodoUIModel> {
        override fun createFromParcel(parcel: Parcel): TodoUIModel = TodoUIModel(
            id = parcel.readString(),
            title = parcel.readString(),
            message = parcel.readString(),
            reason = parcel.readString(),
            actionTheme = parcel.readParcelable(TodoUIModel::class.java.classLoader),
            status = parcel.readString(),
            isLoader = parcel.readInt() != 0,
            dlItem = parcel.readParcelable(TodoUIModel::class.java.classLoader),
            contact = parcel.readParcelable(TodoUIModel::class.java.classLoader),
            relatedUser = parcel.readParcelable(TodoUIModel::class.java.classLoader),
            targetUserId = if (parcel.readInt() == 0) null else parcel.readLong(),
            salesScript = parcel.readParcelable(TodoUIModel::class.java.classLoader),
            messageToSend = parcel.readString(),
            type = if (parcel.readInt() == 0) null else ContentScope.valueOf(parcel.readString()!!),
            createdTime = parcel.readSerializable() as Date?,
            remindAt = parcel.readSerializable() as Date?,
            expireAt = parcel.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<TodoUIModel?> = arrayOfNulls(size)
    }
}
