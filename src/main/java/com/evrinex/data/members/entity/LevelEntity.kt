/*
 * Holds a member's level with a required id. It converts the level to the core Level model,
 * filling in defaults for missing values, and supports Parcel transfer using a presence flag
 * before each nullable non-string value.
 */
package com.evrinex.data.members.entity

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.members.model.Level

data class LevelEntity(
    val id: Long,
    val title: String?,
    val goal_title: String?,
    val color: String?,
    val finished: Boolean?,
    val percents: Int?,
) : Parcelable {

    /**
     * A null title maps to an empty string, a null finished to false and a null percents to 0,
     * while goal_title and color pass through unchanged.
     */
    fun toModel(): Level = Level(
        id,
        title ?: "",
        goal_title,
        color,
        finished ?: false,
        percents ?: 0
    )

    /**
     * The id is written first as a non-nullable long, and createFromParcel must read the fields in
     * this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(goal_title)
        parcel.writeString(color)
        if (finished == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (finished) 1 else 0)
        }
        // For example, percents = 42 writes 1 and then 42, while null writes only 0, which the
        // reader treats as absent.
        if (percents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(percents)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LevelEntity> {
            override fun createFromParcel(parcel: Parcel): LevelEntity {
                // Nullable values are preceded by a presence flag (0 = null)
                return LevelEntity(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<LevelEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
