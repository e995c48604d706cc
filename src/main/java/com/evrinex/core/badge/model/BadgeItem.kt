/*
 * Holds one badge's display text, images, unlock state, category, tags and program, and moves it
 * across an Android Parcel by hand. writeToParcel emits fields in declaration order and
 * Creator.createFromParcel reads them back in that same order, so adding, removing or reordering a
 * field means changing both together. The id and each nullable object field are preceded by an int
 * flag, 0 for null and 1 for present. Nested category, tags and program then write their own
 * fields inline right after that flag.
 */
package com.evrinex.core.badge.model

import android.os.Parcel
import android.os.Parcelable

import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.tag.model.Tag
import kotlinx.parcelize.parcelableCreator

data class BadgeItem(
    var hydraId: String? = null,
    var id: Long? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var lockedDescription: String? = null,
    var unlockedDescription: String? = null,
    var sortOrder: Int = 0,
    var unlockedImage: String? = null,
    var lockedImage: String? = null,
    var showPeopleWhoUnlockedTheBadge: Boolean = false,
    var isUnlocked: Boolean = false,
    var pdfLink: String? = null,
    var unlockedAt: String? = null,
    var unlockedAtFormatted: String? = null,
    val category: BadgeCategory? = null,
    val tags: List<Tag>? = null,
    val program: BraraNia? = null,
    val pdfCertificateImage: String? = null
) : Parcelable {

    class Creator : Parcelable.Creator<BadgeItem> {
        override fun createFromParcel(parcel: Parcel): BadgeItem {
            return BadgeItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else BadgeCategory.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Tags are written as a count followed by each tag, without per-item markers
                    val size = parcel.readInt()
                    val list = ArrayList<Tag>(size)
                    for (i in 0 until size) {
                        list.add(Tag.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcelableCreator<BraraNia>().createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BadgeItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeItem> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hydraId)
        // For an id of 42 the stream holds 1 then 42, and for null just 0 with no long, which
        // matches the flag check in createFromParcel.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id!!)
        }
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(lockedDescription)
        dest.writeString(unlockedDescription)
        dest.writeInt(sortOrder)
        dest.writeString(unlockedImage)
        dest.writeString(lockedImage)
        // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (showPeopleWhoUnlockedTheBadge) 1 else 0)
        dest.writeInt(if (isUnlocked) 1 else 0)
        dest.writeString(pdfLink)
        dest.writeString(unlockedAt)
        dest.writeString(unlockedAtFormatted)
        if (category == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The category writes its own fields straight into this parcel, so the reader calls
            // BadgeCategory.CREATOR directly instead of a typed parcelable read.
            category.writeToParcel(dest, flags)
        }
        if (tags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For two tags the stream is 1, 2, then both tags' fields back to back; an empty list
            // writes 1 then 0 and reads back as an empty list, not null.
            dest.writeInt(tags.size)
            for (tag in tags) {
                tag.writeToParcel(dest, flags)
            }
        }
        if (program == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            program.writeToParcel(dest, flags)
        }
        dest.writeString(pdfCertificateImage)
    }
}
