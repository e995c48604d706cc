/*
 * Represents a community as a checkable filter item that can be passed through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and CREATOR reads them back in exactly that
 * order. The nullable childrenCount and communityGroup are each written after a 0/1 presence flag.
 * Any field added or reordered must change both methods in step, or every later read shifts.
 */
package com.evrinex.core.community.model

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.common.refactor.CommonFilterItem

data class CommunityFilter(
    override val title: String,
    override var isChecked: Boolean,
    override var itemType: String? = null,
    override val id: Long = 0L,
    val communityId: Long,
    val description: String?,
    val isOpen: Boolean,
    val externalId: String?,
    val childrenCount: Int?,
    val participantsCount: Int,
    val communityGroup: CommunityGroup?,
    val avatar: String?,
    val cover: String?,
    val isDisplayParticipants: Boolean,
    var isCheckedInFilter: Boolean = false
) : CommonFilterItem(), Parcelable {

    /**
     * Passes every field its current value, so the result equals this object but can have its var
     * flags changed on its own; communityGroup is shared by reference, since data class copy is
     * shallow.
     */
    override fun copyFilterItem(): CommunityFilter {
        return this.copy(
            title = title,
            isChecked = isChecked,
            itemType = itemType,
            id = id,
            communityId = communityId,
            description = description,
            isOpen = isOpen,
            externalId = externalId,
            childrenCount = childrenCount,
            participantsCount = participantsCount,
            communityGroup = communityGroup,
            avatar = avatar,
            cover = cover,
            isDisplayParticipants = isDisplayParticipants,
            isCheckedInFilter = isCheckedInFilter
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // Booleans travel as ints: 1 for true, 0 for false, and any nonzero value reads back as
        // true.
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeString(itemType)
        dest.writeLong(id)
        dest.writeLong(communityId)
        dest.writeString(description)
        dest.writeInt(if (isOpen) 1 else 0)
        dest.writeString(externalId)
        // A null count writes only 0, while a count of 5 writes 1 then 5, so the reader checks the
        // flag before reading a value.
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
            // The group is written inline after its flag, and CommunityGroup.CREATOR reads it from
            // the same position.
            communityGroup.writeToParcel(dest, flags)
        }
        dest.writeString(avatar)
        dest.writeString(cover)
        dest.writeInt(if (isDisplayParticipants) 1 else 0)
        dest.writeInt(if (isCheckedInFilter) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityFilter> = object : Parcelable.Creator<CommunityFilter> {

            override fun createFromParcel(source: Parcel): CommunityFilter {
                // Arguments are read positionally in constructor order to mirror writeToParcel;
                // the !! on title throws if the parcel held a null string there.
                return CommunityFilter(
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readString(),
                    source.readLong(),
                    source.readLong(),
                    source.readString(),
                    source.readInt() != 0,
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readInt(),
                    if (source.readInt() != 0) CommunityGroup.CREATOR.createFromParcel(source) else null,
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0,
                    source.readInt() != 0
                )
            }

            // Array form required by Parcelable.Creator; slots start null.
            override fun newArray(size: Int): Array<CommunityFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
