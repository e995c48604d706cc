/*
 * Describes one configurable notification: its optional type, an enabled flag, the selected
 * frequency, the frequency options and two category strings. writeToParcel lays these out in order
 * as the type's presence flag and payload, the enabled int, the frequency int, the list flag with
 * its size and items, then the two strings. The Parcel constructor reads that same sequence.
 * Nested values use their own writeToParcel and the NotificationType and FrequencyOption creators,
 * so a change in any of those layouts shifts every later field.
 */
package com.evrinex.core.settings.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class NotificationConfigItem(
    var notificationType: NotificationType? = null,
    var isEnabled: Boolean = false,
    var frequency: Int = 0,
    var frequencyOptions: List<FrequencyOption>? = null,
    val categoryType: String? = null,
    val categoryTitle: String? = null
) : Parcelable {

    /**
     * Arguments are evaluated left to right, which keeps the reads in write order.
     * readFrequencyOptions lives in the companion so it can be called here before the instance
     * exists.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else NotificationType.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt(),
        readFrequencyOptions(parcel),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val notificationType = notificationType
        if (notificationType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            notificationType.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeInt(frequency)
        // For example, options [a, b] write 1 and then 2, followed by a and b, while a null list
        // writes only 0.
        if (frequencyOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(frequencyOptions?.size ?: 0)
            frequencyOptions?.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(categoryType)
        parcel.writeString(categoryTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationConfigItem> {
        override fun createFromParcel(parcel: Parcel): NotificationConfigItem {
            return NotificationConfigItem(parcel)
        }

        override fun newArray(size: Int): Array<NotificationConfigItem?> {
            return arrayOfNulls(size)
        }

        // A non-zero flag marks a present list, followed by its size and items
        private fun readFrequencyOptions(parcel: Parcel): List<FrequencyOption>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            return ArrayList<FrequencyOption>(size).apply {
                for (i in 0 until size) {
                    add(FrequencyOption.CREATOR.createFromParcel(parcel))
                }
            }
        }
    }
}
