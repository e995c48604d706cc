/*
 * Carries a badge category as a filter item that can be checked, and writes it into an Android
 * Parcel or rebuilds it from one. writeToParcel and Creator.createFromParcel must walk the same
 * field order: uuid, title, an id presence flag then the long, the checked flag as an int, then
 * itemType.
 */
package com.evrinex.core.badge.model

import android.os.Parcel
import android.os.Parcelable

import com.evrinex.core.common.refactor.CommonFilterItem

data class BadgeCategory(
    val uuid: String?,
    override val title: String,
    override val id: Long? = 0,
    override var isChecked: Boolean = false,
    override var itemType: String? = null,
) : CommonFilterItem(), Parcelable {

    /**
     * copy() with no arguments gives a new instance with equal values, so toggling isChecked on
     * the copy leaves this instance unchanged.
     */
    override fun copyFilterItem(): BadgeCategory = copy()

    class Creator : Parcelable.Creator<BadgeCategory> {
        override fun createFromParcel(parcel: Parcel): BadgeCategory {
            return BadgeCategory(
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BadgeCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeCategory> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
        dest.writeString(title)
        // A Parcel has no null encoding for a long, so a 0 flag stands for null and a 1 flag is
        // followed by the value.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id!!)
        }
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeString(itemType)
    }
}
