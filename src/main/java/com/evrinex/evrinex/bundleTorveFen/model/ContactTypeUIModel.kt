/*
 * Holds a selectable contact type for display and flattens it into a Parcel field by field. The
 * creator reads id, title, an optional style and the selection flag in exactly the order
 * writeToParcel wrote them.
 */
package com.evrinex.evrinex.bundleTorveFen.model

import android.os.Parcel
import android.os.Parcelable
import db.ColorRole

data class ContactTypeUIModel(
    val id: String,
    val title: String,
    val style: ColorRole?,
    val isSelected: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactTypeUIModel> = ContactTypeUICreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.title)
        // The nullable style is preceded by a 0/1 presence marker, and the reader checks this int
        // to decide whether a name string follows. isSelected is likewise stored as 1 or 0.
        if (this.style == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.style.name)
        }
        dest.writeInt(if (this.isSelected) 1 else 0)
    }

    class ContactTypeUICreator : Parcelable.Creator<ContactTypeUIModel> {
        override fun createFromParcel(source: Parcel) = ContactTypeUIModel(
            id = source.readString()!!,
            title = source.readString()!!,
            style = if (source.readInt() == 0) {
                null
            } else {
                ColorRole.valueOf(source.readString()!!)
            },
            isSelected = source.readInt() != 0
        )

        override fun newArray(size: Int): Array<ContactTypeUIModel?> = arrayOfNulls(size)
    }
}
