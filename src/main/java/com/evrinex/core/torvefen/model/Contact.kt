/*
 * Moves a contact record into and out of an Android Parcel. writeToParcel emits the fields in
 * declaration order. Nested objects, lists and the Long each get an int flag first (0 for absent,
 * 1 for present); plain strings rely on writeString's own null handling. The private constructor,
 * reached through CREATOR, must consume exactly the same sequence. Reordering or adding a field on
 * only one side shifts every later read. Nested types such as ContactBirthday and
 * CommunicationMethod serialize themselves through their own writeToParcel and CREATOR.
 */
package com.evrinex.core.torvefen.model

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.enrollment.model.InviteLink
import com.evrinex.core.zaldetix.model.TodoItem

data class Contact(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val address: String?,
    val description: String?,
    val contactType: ContactType?,
    val avatar: String?,
    val birthday: String?,
    val birthDate: ContactBirthday?,
    val labels: List<ContactLabel>? = null,
    val communicationMethods: List<CommunicationMethod>? = null,
    val preferredLanguage: String? = null,
    val avatarId: String? = null,
    val inviteLink: InviteLink? = null,
    val relatedUserId: Long? = null,
    val relatedTodoModel: TodoItem? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Contact> =
            object : Parcelable.Creator<Contact> {
                override fun createFromParcel(source: Parcel) = Contact(source)
                override fun newArray(size: Int) = arrayOfNulls<Contact>(size)
            }
    }

    /**
     * Arguments follow the write order exactly, and id is non-null-asserted. Each nested object is
     * built only when its preceding flag is nonzero, so an absent one consumes just the flag.
     */
    private constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else ContactType.CREATOR.createFromParcel(source),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else ContactBirthday.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else mutableListOf<ContactLabel>().apply {
            // After the presence flag comes the element count, then each element. For example, two
            // labels write 1, 2, label, label. An empty list writes 1, 0 and reads back as an
            // empty list, not null.
            val listSize = source.readInt()
            repeat(listSize) {
                add(ContactLabel.CREATOR.createFromParcel(source))
            }
        },
        if (source.readInt() == 0) null else mutableListOf<CommunicationMethod>().apply {
            val listSize = source.readInt()
            repeat(listSize) {
                add(CommunicationMethod.CREATOR.createFromParcel(source))
            }
        },
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else InviteLink.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else source.readLong(),
        if (source.readInt() == 0) null else TodoItem.CREATOR.createFromParcel(source),
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(address)
        dest.writeString(description)
        // The flag tells the reader whether a ContactType body follows. Without it, a null type
        // would leave nothing to mark the gap before avatar.
        if (contactType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contactType.writeToParcel(dest, flags)
        }

        dest.writeString(avatar)
        dest.writeString(birthday)

        if (birthDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            birthDate.writeToParcel(dest, flags)
        }

        if (labels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size lets the reader know how many elements to consume before moving on to
            // communicationMethods.
            dest.writeInt(labels.size)
            labels.forEach { label ->
                label.writeToParcel(dest, flags)
            }
        }

        if (communicationMethods == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(communicationMethods.size)
            communicationMethods.forEach { method ->
                method.writeToParcel(dest, flags)
            }
        }

        dest.writeString(preferredLanguage)
        dest.writeString(avatarId)

        if (inviteLink == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            inviteLink.writeToParcel(dest, flags)
        }

        // A Long has no null form in a Parcel, so it gets a flag; the reader calls readLong only
        // after a nonzero flag.
        if (relatedUserId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(relatedUserId)
        }

        if (relatedTodoModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            relatedTodoModel.writeToParcel(dest, flags)
        }
    }
}
