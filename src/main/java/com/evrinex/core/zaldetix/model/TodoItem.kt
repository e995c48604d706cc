/*
 * Holds one to-do entry, made of optional strings, time values kept as strings, and nested related
 * objects, and sends it through an Android Parcel by hand. writeToParcel writes the fields in a
 * fixed order, and Creator.createFromParcel reads them back in exactly that order, so any change
 * to one must be matched in the other. Nested parcelables write themselves through their own
 * writeToParcel and are rebuilt through their CREATOR or parcelableCreator. The CREATOR field in
 * the companion hands out the Creator instance that Android uses to rebuild the object.
 */
package com.evrinex.core.zaldetix.model

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.torvefen.model.Contact
import com.evrinex.core.oppmansalesscript.model.SalesScript
import com.evrinex.core.user.model.User
import kotlinx.parcelize.parcelableCreator

data class TodoItem(
    val id: String? = null,
    val title: String? = null,
    val message: String? = null,
    val reason: String? = null,
    val status: String? = null,
    val actionTheme: ActionTheme? = null,
    val expireAt: String? = null,
    val remindAt: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val dlItem: TorvoViaItem? = null,
    val contact: Contact? = null,
    val relatedUser: User? = null,
    val targetUserId: Long? = null,
    val salesScript: SalesScript? = null,
    val messageToSend: String? = null,
    val type: String? = null
) : Parcelable {

    /**
     * No special objects such as file descriptors are flagged for this parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable nested values are written with a leading 0/1 presence flag.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString can carry null itself, so the plain String fields need no presence flag.
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(reason)
        dest.writeString(status)
        if (actionTheme == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            actionTheme.writeToParcel(dest, flags)
        }
        dest.writeString(expireAt)
        dest.writeString(remindAt)
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        if (dlItem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dlItem.writeToParcel(dest, flags)
        }
        if (contact == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contact.writeToParcel(dest, flags)
        }
        if (relatedUser == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            relatedUser.writeToParcel(dest, flags)
        }
        // writeLong cannot carry null, so the id is flagged too: a null id writes only the int 0,
        // while 42 writes 1 and then 42L.
        if (targetUserId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(targetUserId)
        }
        if (salesScript == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            salesScript.writeToParcel(dest, flags)
        }
        dest.writeString(messageToSend)
        // This is the last value written, so a new field appended here needs a matching read at
        // the end of createFromParcel.
        dest.writeString(type)
    }

    /**
     * The reads below follow writeToParcel one for one, because the constructor arguments are
     * positional. A read that is out of place or missing shifts every later field onto the wrong
     * bytes.
     */
    class Creator : Parcelable.Creator<TodoItem> {
        override fun createFromParcel(parcel: Parcel): TodoItem {
            return TodoItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // parcelableCreator looks up ActionTheme's creator through kotlinx.parcelize,
                    // so the bytes must match what ActionTheme.writeToParcel produced.
                    parcelableCreator<ActionTheme>().createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    TorvoViaItem.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Contact.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<User>().createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The long is read only after a nonzero flag, which mirrors the write side.
                    parcel.readLong()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<SalesScript>().createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<TodoItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TodoItem> = Creator()
    }
}
