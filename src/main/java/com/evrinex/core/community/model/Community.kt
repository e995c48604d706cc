/*
 * Holds one community's data and flattens it into an Android Parcel and back. writeToParcel emits
 * the fields in declaration order, and Creator.createFromParcel reads them back in that same
 * order, so both sides must change together. Nullable fields that are not strings are preceded by
 * an int flag: 0 means absent and 1 means present. CREATOR exposes the Creator under the static
 * name Android looks for.
 */
package com.evrinex.core.community.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Community(
        val hydraId: String,
        val id: Long,
        val title: String,
        val description: String?,
        val isOpen: Boolean,
        val externalId: String?,
        val childrenCount: Int?,
        val participantsCount: Int,
        val communityGroup: CommunityGroup?,
        val avatar: String?,
        var isChecked: Boolean,
        val cover: String?,
        val displayParticipants: Boolean,
        val isParticipantStatusLoading: Boolean = false,
        var participationStatus: ParticipationStatus? = null
) : Parcelable{

    /**
     * Strings go through writeString, which accepts null, so description, externalId, avatar and
     * cover need no presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hydraId)
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(if (isOpen) 1 else 0)
        dest.writeString(externalId)
        // A null childrenCount takes one int (0), while a value of 5 takes two ints: 1, then 5.
        if (childrenCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(childrenCount)
        }
        dest.writeInt(participantsCount)
        if (communityGroup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            communityGroup.writeToParcel(dest, flags)
        }
        dest.writeString(avatar)
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeString(cover)
        dest.writeInt(if (displayParticipants) 1 else 0)
        dest.writeInt(if (isParticipantStatusLoading) 1 else 0)
        if (participationStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            participationStatus?.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Community> {
        override fun createFromParcel(parcel: Parcel): Community {
            // The arguments are positional and must follow the write order exactly, because one
            // misplaced read shifts every field after it.
            return Community(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else CommunityGroup.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcelableCreator<ParticipationStatus>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Community?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field on Community, which is where the Android Parcel
         * framework finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Community> = Creator()
    }
}
