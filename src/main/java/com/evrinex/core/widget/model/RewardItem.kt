/*
 * Moves one reward between Android components by flattening it into a Parcel and rebuilding it.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Any added or reordered field must change both sides
 * together.
 */
package com.evrinex.core.widget.model

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.conditions.Conditions
import com.evrinex.core.newlevel.model.RelatedLevel
import kotlinx.parcelize.parcelableCreator

data class RewardItem (
    val uuid: String?,
    val title: String,
    val description: String?,
    val icon: String?,
    val progress: Int?,
    val dueDate: String?,
    val received: Boolean,
    val levels: List<RelatedLevel>,
    val progressDetails: Conditions?
) : Parcelable {
    /**
     * Mirrors writeToParcel read for read; title throws if a null string was read in its slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt() != 0,
        mutableListOf<RelatedLevel>().apply {
            // Reads the count written from levels.size, so an empty list uses one int and no
            // records.
            repeat(parcel.readInt()) {
                add(RelatedLevel.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt().let { if (it == 0) null else parcelableCreator<Conditions>().createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(icon)
        // A present progress of 75 is written as 1 then 75, while null writes only 0, which the
        // constructor checks before reading another int.
        progress?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(dueDate)
        parcel.writeInt(if (received) 1 else 0)
        parcel.writeInt(levels.size)
        levels.forEach { it.writeToParcel(parcel, flags) }
        // Uses the same presence flag as progress, so the Conditions body follows only after a 1.
        progressDetails?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardItem> {
        override fun createFromParcel(parcel: Parcel): RewardItem {
            return RewardItem(parcel)
        }

        override fun newArray(size: Int): Array<RewardItem?> {
            return arrayOfNulls(size)
        }
    }
}
