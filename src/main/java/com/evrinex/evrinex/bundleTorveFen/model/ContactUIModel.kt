/*
 * Describes a contact row for the UI, with helpers that derive display text and invite status from
 * its fields, and makes the whole object Parcelable. writeToParcel and ContactUICreator must walk
 * the fields in one shared order. Nullable nested objects and lists get a 0/1 marker, and lists
 * also get their size. Nested models are written inline, so the reader rebuilds them through their
 * own CREATOR.
 */
package com.evrinex.evrinex.bundleTorveFen.model

import android.os.Parcel
import android.os.Parcelable
import app.datetime.DateFormatter
import app.extensions.formatDateWith
import com.evrinex.core.enrollment.model.InviteLink
import com.evrinex.core.torvefen.model.ContactBirthday
import com.evrinex.core.torvefen.model.ContactLabel
import db.formatBirthday
import java.util.Date
import java.util.Locale

data class ContactUIModel(
    val id: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val avatar: String? = null,
    val avatarId: String? = null,
    val contactType: ContactTypeUIModel? = null,
    val description: String? = null,
    val address: String? = null,
    val labels: List<ContactLabel>? = null,
    val communicationMethods: List<CommunicationMethodUI>? = null,
    val languageTag: String? = null,
    val birthday: Date? = null,
    val birthDate: ContactBirthday? = null,
    val isLoader: Boolean = false,
    val inviteLink: InviteLink? = null,
    val relatedUserId: Long? = null,
    val linkValidUntil: Date? = null,
    val editable: Boolean = true,
    val relatedTodo: TodoUIModel? = null
) : Parcelable {

    /**
     * The structured birthDate wins. The code falls back to the plain birthday Date, formatted
     * with the locale's date pattern, only when birthDate is null or its formatter returns null;
     * with neither it returns null.
     */
    fun formatBirthday(pickedLocale: Locale): String? {
        return birthDate?.let { it.formatBirthday(pickedLocale) }
            ?: birthday?.let { date ->
                return@let date.formatDateWith(DateFormatter.formatDate(pickedLocale, true))
            }
    }

    fun getLabelTitles(): List<String>? {
        return labels?.map {
            it.title
        }
    }

    /**
     * Joins the two name parts with a space and trims, so an empty part leaves no stray edge
     * space; for example "Ann" and "" give "Ann".
     */
    fun getFullName() = listOf(firstName, lastName).joinToString(" ").trim()

    /**
     * A linked user id makes the invite COMPLETED whatever the link says; otherwise the status is
     * mapped from the invite link's status value.
     */
    fun getInviteStatus(): TodoStatus? = relatedUserId?.let {
        TodoStatus.COMPLETED
    } ?: TodoStatus.fromValue(inviteLink?.status)

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContactUIModel> = ContactUICreator()

        // Placeholder flagged with isLoader true and carrying no contact data.
        val EMPTY = ContactUIModel(
            id = "", firstName = null, lastName = null, avatar = null, avatarId = null,
            contactType = null, description = null, address = null, labels = null,
            communicationMethods = null, languageTag = null, birthday = null, isLoader = true,
            inviteLink = null
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.firstName)
        dest.writeString(this.lastName)
        dest.writeString(this.avatar)
        dest.writeString(this.avatarId)
        if (this.contactType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written inline without a class name, so the reader has to call
            // ContactTypeUIModel.CREATOR directly rather than readParcelable.
            this.contactType.writeToParcel(dest, flags)
        }
        dest.writeString(this.description)
        dest.writeString(this.address)
        if (this.labels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The element count follows the presence marker so the reader can size the list and
            // loop exactly that many times.
            dest.writeInt(this.labels.size)
            for (i in this.labels) {
                dest.writeParcelable(i, flags)
            }
        }
        if (this.communicationMethods == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.communicationMethods.size)
            for (i in this.communicationMethods) {
                i.writeToParcel(dest, flags)
            }
        }
        dest.writeString(this.languageTag)
        // birthday and linkValidUntil go through Java serialization. birthDate and inviteLink use
        // writeParcelable, which records a null itself and needs no separate marker.
        dest.writeSerializable(this.birthday)
        dest.writeParcelable(this.birthDate, flags)
        dest.writeInt(if (this.isLoader) 1 else 0)
        dest.writeParcelable(this.inviteLink, flags)
        // A nullable Long has no null-aware write, so a marker precedes the long value.
        if (this.relatedUserId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.relatedUserId)
        }
        dest.writeSerializable(this.linkValidUntil)
        dest.writeInt(if (this.editable) 1 else 0)

        if (relatedTodo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            relatedTodo.writeToParcel(dest, flags)
        }
    }

    class ContactUICreator : Parcelable.Creator<ContactUIModel> {
        /**
         * Each read here mirrors one write in writeToParcel. Inserting, removing or reordering a
         * field on either side shifts every later read and corrupts the restored object.
         */
        override fun createFromParcel(source: Parcel): ContactUIModel {
            return ContactUIModel(
                id = source.readString()!!,
                firstName = source.readString(),
                lastName = source.readString(),
                avatar = source.readString(),
                avatarId = source.readString(),
                contactType = if (source.readInt() == 0) null else ContactTypeUIModel.CREATOR.createFromParcel(
                    source
                ),
                description = source.readString(),
                address = source.readString(),
                labels = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    ArrayList<ContactLabel>(size).apply {
                        repeat(size) {
                            // Labels were written with writeParcelable, so they are read back with
                            // this class's loader, which must be able to load ContactLabel.
                            this.add(source.readParcelable(ContactUIModel::class.java.classLoader))
                        }
                    }
                },
                communicationMethods = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    ArrayList<CommunicationMethodUI>(size).apply {
                        // Each method was written inline by its own writeToParcel, so it is
                        // rebuilt through CommunicationMethodUI.CREATOR, which sets changedValue
                        // from data.
                        repeat(size) {
                            this.add(
                                CommunicationMethodUI.CREATOR.createFromParcel(
                                    source
                                )
                            )
                        }
                    }
                },
                languageTag = source.readString(),
                birthday = source.readSerializable() as Date?,
                birthDate = source.readParcelable(ContactUIModel::class.java.classLoader),
                isLoader = source.readInt() != 0,
                inviteLink = source.readParcelable(ContactUIModel::class.java.classLoader),
                relatedUserId = if (source.readInt() == 0) null else source.readLong(),
                linkValidUntil = source.readSerializable() as Date?,
                editable = source.readInt() != 0,
                relatedTodo = if (source.readInt() == 0) null else TodoUIModel.CREATOR.createFromParcel(
                    source
                )
            )
        }

        override fun newArray(size: Int): Array<ContactUIModel?> = arrayOfNulls(size)
    }
}
