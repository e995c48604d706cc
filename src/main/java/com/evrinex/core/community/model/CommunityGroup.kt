/*
 * Carries a group's id, title, sort order and checked state through a Parcel. writeToParcel writes
 * a long, a string, an int and a 1/0 flag, and CREATOR reads them in that same order.
 * CommunityFilter embeds a group by calling these directly after its own presence flag.
 */
package com.evrinex.core.community.model

import android.os.Parcel
import android.os.Parcelable

data class CommunityGroup(
    val id: Long,
    val title: String,
    val sortOrder: Int,
    val isChecked: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeInt(sortOrder)
        dest.writeInt(if (isChecked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityGroup> = object : Parcelable.Creator<CommunityGroup> {
            // The read order must match writeToParcel exactly; title uses !!, so a null string at
            // that position throws.
            override fun createFromParcel(source: Parcel): CommunityGroup {
                return CommunityGroup(
                    source.readLong(),
                    source.readString()!!,
                    source.readInt(),
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CommunityGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
