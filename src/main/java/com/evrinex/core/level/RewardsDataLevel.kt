/*
 * Describes one rewards level with text fields, three optional numeric values, an optional prize
 * list and current and completed flags, and flattens it into a Parcel for Android components.
 * Strings are written directly, while each nullable Float and the prize list get a leading
 * presence int, so reader and writer must change together.
 */
package com.evrinex.core.level

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.widget.model.Prize

data class RewardsDataLevel(
    val level: String?,
    val levelDescription: String?,
    val levelGoal: Float?,
    val levelAccumulatedPv: Float?,
    val levelPvNextLevel: Float?,
    val levelComment: String?,
    val levelStartupCampaign: String?,
    val levelEndCampaign: String?,
    val levelRepetitionCampaign: String?,
    val prizes: List<Prize>?,
    val isCurrentLevel: Boolean,
    val isCompletedLevel: Boolean
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; one misplaced read shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else ArrayList<Prize>().apply {
            // The count follows the presence flag: a two-prize list is stored as 1, 2, then two
            // Prize bodies, while an empty list (1, 0) comes back empty rather than null.
            repeat(parcel.readInt()) {
                add(Prize.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, parcelFlags: Int) {
        parcel.writeString(level)
        parcel.writeString(levelDescription)
        // A null goal writes only 0; 250f writes 1 then 250.0, matching the reader's flag check.
        levelGoal?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: run { parcel.writeInt(0) }
        levelAccumulatedPv?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: run { parcel.writeInt(0) }
        levelPvNextLevel?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(levelComment)
        parcel.writeString(levelStartupCampaign)
        parcel.writeString(levelEndCampaign)
        parcel.writeString(levelRepetitionCampaign)
        prizes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, parcelFlags)
            }
        } ?: run { parcel.writeInt(0) }
        // Booleans are stored as 1 or 0 and read back with != 0.
        parcel.writeInt(if (isCurrentLevel) 1 else 0)
        parcel.writeInt(if (isCompletedLevel) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardsDataLevel> {
        override fun createFromParcel(parcel: Parcel): RewardsDataLevel {
            return RewardsDataLevel(parcel)
        }

        override fun newArray(size: Int): Array<RewardsDataLevel?> {
            return arrayOfNulls(size)
        }
    }
}
