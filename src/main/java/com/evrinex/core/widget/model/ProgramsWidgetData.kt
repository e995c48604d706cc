/*
 * Summarises a program with an id, title, cover and four task counters, sent through a Parcel as a
 * long, two strings and four ints in a fixed order that createFromParcel reads back identically.
 */
package com.evrinex.core.widget.model

import android.os.Parcel
import android.os.Parcelable

data class ProgramsWidgetData(
    val id: Long,
    val title: String,
    val cover: String,
    val taskCount: Int,
    val completedTaskCount: Int,
    val completedUserTaskCount: Int,
    val notFailedUserTaskCount: Int,
) : Parcelable {

    /**
     * Changing any position here needs the same change in createFromParcel, or the counters will
     * be read into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(cover)
        parcel.writeInt(taskCount)
        parcel.writeInt(completedTaskCount)
        parcel.writeInt(completedUserTaskCount)
        parcel.writeInt(notFailedUserTaskCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProgramsWidgetData> {
        /**
         * The two !! reads throw a NullPointerException if the parcel holds a null title or cover.
         */
        override fun createFromParcel(parcel: Parcel): ProgramsWidgetData {
            return ProgramsWidgetData(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ProgramsWidgetData?> {
            return arrayOfNulls(size)
        }
    }
}
