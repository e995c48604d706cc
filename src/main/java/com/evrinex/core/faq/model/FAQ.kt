/*
 * Holds one FAQ entry with optional nested children and parcels it by hand. writeToParcel and
 * createFromParcel must keep the same field order: id, title, content, a presence flag, a count,
 * then each child recursively.
 */
package com.evrinex.core.faq.model

import android.os.Parcel
import android.os.Parcelable

data class FAQ(
    val id: Long,
    val title: String,
    val content: String,
    val children: List<FAQ>?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(content)
        // A leading 1 marks a present children list, 0 marks null
        if(children != null) {
            parcel.writeInt(1)
            // The size goes before the children so the reader knows how many recursive reads to
            // make; for example, two children give flag 1, count 2, then two full FAQ records.
            parcel.writeInt(children.size)
            for (child in children) {
                child.writeToParcel(parcel, flags)
            }
        }else{
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<FAQ> {
        override fun createFromParcel(parcel: Parcel): FAQ {
            return FAQ(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                if(parcel.readInt() !=0){
                    val arrayListSize = parcel.readInt()
                    val childrenArray = ArrayList<FAQ>(arrayListSize)
                    for(i in 0 until arrayListSize){
                        childrenArray.add(
                            createFromParcel(parcel)
                        )
                    }
                    childrenArray
                } else
                    null
            )
        }

        override fun newArray(size: Int): Array<FAQ?> {
            return arrayOfNulls(size)
        }
    }
}
