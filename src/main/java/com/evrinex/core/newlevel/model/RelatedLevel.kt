/*
 * Holds one related level's display data, converts it into a LevelItem, and lets Android pass it
 * between components as a Parcelable. writeToParcel and CREATOR.createFromParcel share one fixed
 * field order. The nullable state and progress fields are each written after an int presence flag,
 * so any change to one method must be mirrored in the other.
 */
package com.evrinex.core.newlevel.model

import android.os.Parcel
import android.os.Parcelable

data class RelatedLevel(
    val id: Long,
    val title: String?,
    val description: String?,
    val icon: String?,
    val state: LevelState?,
    val progress: Int?,
    val dueDate: String?,
    val rewardAvailable: Boolean,
    val rewardIcon: String?
) : Parcelable {

    /**
     * The trailing emptyList() and null are passed by position to LevelItem's last two parameters,
     * which RelatedLevel has no data for.
     */
    fun toLevelItem() = LevelItem(
        id = id,
        title = title,
        description = description,
        icon = icon,
        state = state,
        progress = progress,
        dueDate = dueDate,
        rewardAvailable = rewardAvailable,
        rewardIcon = rewardIcon,
        emptyList(),
        null
    )
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedLevel> = object : Parcelable.Creator<RelatedLevel> {
            override fun createFromParcel(parcel: Parcel) = RelatedLevel(
                id = parcel.readLong(),
                title = parcel.readString(),
                description = parcel.readString(),
                icon = parcel.readString(),
                state = if (parcel.readInt() == 0) null else LevelState.valueOf(parcel.readString()!!),
                progress = if (parcel.readInt() == 0) null else parcel.readInt(),
                dueDate = parcel.readString(),
                rewardAvailable = parcel.readInt() != 0,
                rewardIcon = parcel.readString()
            )

            override fun newArray(size: Int): Array<RelatedLevel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(icon)
        // Writes 1 followed by the value, or 0 alone; createFromParcel reads these flags back in
        // the same order.
        if (state == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(state.name)
        }
        if (progress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(progress)
        }
        dest.writeString(dueDate)
        dest.writeInt(if (rewardAvailable) 1 else 0)
        dest.writeString(rewardIcon)
    }
}
