/*
 * Holds a user profile as an Android Parcelable whose parcel form is written and read by hand, one
 * field at a time. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, so any added, removed or reordered property needs the same change in both places.
 * Nullable booleans, optional lists and optional nested objects are each written as an int
 * presence flag followed by their data, using the private Parcel extensions at the end. The
 * companion CREATOR lets the Parcelable framework rebuild a Profile through the Parcel
 * constructor.
 */
package com.evrinex.core.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.level.UserLevel
import com.evrinex.core.torvefen.model.CommunicationMethod
import com.evrinex.core.torvefen.model.Contact
import com.evrinex.core.user.model.CustomAttribute
import kotlinx.parcelize.parcelableCreator

/**
 * isHeaderEnabled is the only var, so it can change after construction, but as a constructor
 * property it still takes part in equals, hashCode and copy.
 */
data class Profile(
    val hydraId: String,
    val id: Long,
    val countryCode: String?,
    val stateCode: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val langCode: String?,
    val lastLogin: String?,
    val scores: Int,
    val cover: String?,
    val avatar: String?,
    val isEmailVerified: Boolean?,
    val isActivated: Boolean?,
    val isRulesAgreed: Boolean?,
    val externalId: String?,
    val provisioningMember: Boolean,
    val online: Boolean,
    val fullName: String?,
    val permissions: List<String>?,
    val badges: List<String>?,
    val userDataAttributes: List<CustomAttribute>?,
    val level: UserLevel?,
    var isHeaderEnabled: Boolean = false,
    val isSelected: Boolean = false,
    val headerKpi: List<Kpi>? = null,
    val greetingText: String? = null,
    val assistantIcon: String?,
    val useProfilePicture: Boolean,
    val conversationUrl: String? = null,
    val trackId: String? = null,
    val profileTabs: List<ProfileTab>,
    val contactCard: Contact?,
    val relatedContactCard: Contact?,
    val isTeammate: Boolean? = false
) : Parcelable {

    /**
     * hydraId is read with !!, so a parcel holding a null string at that position throws
     * NullPointerException. writeToParcel always writes a non-null hydraId there.
     */
    constructor(parcel: Parcel) : this(
        hydraId = parcel.readString()!!,
        id = parcel.readLong(),
        countryCode = parcel.readString(),
        stateCode = parcel.readString(),
        email = parcel.readString(),
        firstName = parcel.readString(),
        lastName = parcel.readString(),
        langCode = parcel.readString(),
        lastLogin = parcel.readString(),
        scores = parcel.readInt(),
        cover = parcel.readString(),
        avatar = parcel.readString(),
        isEmailVerified = parcel.readNullableBoolean(),
        isActivated = parcel.readNullableBoolean(),
        isRulesAgreed = parcel.readNullableBoolean(),
        externalId = parcel.readString(),
        provisioningMember = parcel.readInt() != 0,
        online = parcel.readInt() != 0,
        fullName = parcel.readString(),
        permissions = parcel.createStringArrayList(),
        badges = parcel.createStringArrayList(),
        userDataAttributes = if (parcel.readInt() != 0) {
            // An optional list is stored as a flag, a count and then each element body. Two
            // attributes are written as 1, 2 and two bodies, while null is a single 0.
            mutableListOf<CustomAttribute>().apply {
                repeat(parcel.readInt()) {
                    // Elements are rebuilt with the type's creator from parcelableCreator and
                    // written with writeToParcel directly, with no class name stored. Each element
                    // type must therefore read back exactly what it writes.
                    add(parcelableCreator<CustomAttribute>().createFromParcel(parcel))
                }
            }
        } else null,
        level = if (parcel.readInt() != 0) UserLevel.CREATOR.createFromParcel(parcel) else null,
        isHeaderEnabled = parcel.readInt() != 0,
        isSelected = parcel.readInt() != 0,
        headerKpi = if (parcel.readInt() != 0) {
            mutableListOf<Kpi>().apply {
                repeat(parcel.readInt()) {
                    add(parcelableCreator<Kpi>().createFromParcel(parcel))
                }
            }
        } else null,
        greetingText = parcel.readString(),
        assistantIcon = parcel.readString(),
        useProfilePicture = parcel.readInt() != 0,
        conversationUrl = parcel.readString(),
        trackId = parcel.readString(),
        profileTabs = mutableListOf<ProfileTab>().apply {
            repeat(parcel.readInt()) {
                add(parcelableCreator<ProfileTab>().createFromParcel(parcel))
            }
        },
        contactCard = if (parcel.readInt() != 0) Contact.CREATOR.createFromParcel(parcel) else null,
        relatedContactCard = if (parcel.readInt() != 0) Contact.CREATOR.createFromParcel(parcel) else null,
        isTeammate = parcel.readNullableBoolean()
    )

    enum class FieldId {
        FIRST_NAME,
        LAST_NAME,
        EMAIL,
        CUSTOM_ATTRIBUTES,
        UNKNOWN
    }


    fun getCommunicationMethods(): List<CommunicationMethod>? {
        // relatedContactCard wins whenever it has a non-null list. If that card is absent or its
        // list is null, the elvis falls back to contactCard's list. The result is null when
        // neither card supplies one.
        return relatedContactCard?.communicationMethods ?: contactCard?.communicationMethods
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hydraId)
        dest.writeLong(id)
        dest.writeString(countryCode)
        dest.writeString(stateCode)
        dest.writeString(email)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(langCode)
        dest.writeString(lastLogin)
        dest.writeInt(scores)
        dest.writeString(cover)
        dest.writeString(avatar)
        dest.writeNullableBoolean(isEmailVerified)
        dest.writeNullableBoolean(isActivated)
        dest.writeNullableBoolean(isRulesAgreed)
        dest.writeString(externalId)
        dest.writeInt(if (provisioningMember) 1 else 0)
        dest.writeInt(if (online) 1 else 0)
        dest.writeString(fullName)
        // writeStringList writes -1 for a null list, and createStringArrayList turns -1 back into
        // null, so null and empty lists stay distinct.
        dest.writeStringList(permissions)
        dest.writeStringList(badges)
        if (userDataAttributes != null) {
            dest.writeInt(1)
            dest.writeInt(userDataAttributes.size)
            userDataAttributes.forEach {
                it.writeToParcel(dest, flags)
            }
        } else {
            dest.writeInt(0)
        }
        if (level != null) {
            dest.writeInt(1)
            level.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // The value written is whatever isHeaderEnabled holds at write time, including changes
        // made after construction.
        dest.writeInt(if (isHeaderEnabled) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
        if (headerKpi != null) {
            dest.writeInt(1)
            dest.writeInt(headerKpi.size)
            headerKpi.forEach {
                it.writeToParcel(dest, flags)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeString(greetingText)
        dest.writeString(assistantIcon)
        dest.writeInt(if (useProfilePicture) 1 else 0)
        dest.writeString(conversationUrl)
        dest.writeString(trackId)
        dest.writeInt(profileTabs.size)
        profileTabs.forEach {
            it.writeToParcel(dest, flags)
        }
        if (contactCard != null) {
            dest.writeInt(1)
            contactCard.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (relatedContactCard != null) {
            dest.writeInt(1)
            relatedContactCard.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // isTeammate defaults to false but is nullable, and a null value round-trips as null.
        dest.writeNullableBoolean(isTeammate)
    }

    /**
     * Returns 0 because no field writes a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Profile> {
            override fun createFromParcel(parcel: Parcel): Profile {
                return Profile(parcel)
            }

            override fun newArray(size: Int): Array<Profile?> {
                return arrayOfNulls(size)
            }
        }
    }
}

// A nullable boolean is stored as a presence flag followed by the value.
private fun Parcel.readNullableBoolean(): Boolean? {
    // Reads one int for null or two otherwise, mirroring the writer. null is stored as 0, true as
    // 1 then 1, and false as 1 then 0.
    return if (readInt() == 0) null else readInt() != 0
}

private fun Parcel.writeNullableBoolean(value: Boolean?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(if (value) 1 else 0)
    }
}
