/*
 * Tag is a filter item that can be sent between Android components as a Parcel. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. The nullable id is
 * preceded by an int flag that says whether a long follows.
 */
package com.evrinex.core.tag.model

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.common.refactor.CommonFilterItem

data class Tag(
    override var id: Long?,
    override var title: String,
    override var isChecked: Boolean = false,
    override var itemType: String? = null,
    var sortOrder: Int = 0,
    var icon: String? = null,
    var hydraId: String? = null
) : CommonFilterItem(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.run {
            // A flag of 0 means id was null and no long follows. Any other value means the next
            // long is the id.
            when (readInt()) {
                0 -> null
                else -> readLong()
            }
        },
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            id?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            writeString(title)
            writeInt(if (isChecked) 1 else 0)
            writeString(itemType)
            writeInt(sortOrder)
            writeString(icon)
            writeString(hydraId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun copyFilterItem(): Tag {
        return this.copy()
    }

    companion object CREATOR : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel): Tag {
            return Tag(parcel)
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }
}
