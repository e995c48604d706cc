/*
 * Holds a user's level as nullable fields. It converts them to the core UserLevel model, filling
 * in defaults for missing values, and lets Android pass the object between components through a
 * Parcel.
 */
package com.evrinex.data.level.entity

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.level.UserLevel

data class UserLevelEntity(
    var title: String? = null,
    val goal_title: String? = null,
    val icon: String? = null,
    var color: String? = null,
    val finished: Boolean? = null,
    val percents: Int? = null,
) : Parcelable {

    /**
     * A null title becomes an empty string, a null finished becomes false and a null percents
     * becomes 0, while goal_title, icon and color stay nullable.
     */
    fun toModel(): UserLevel = UserLevel(
        title ?: "",
        goal_title,
        icon,
        color,
        finished ?: false,
        percents ?: 0
    )

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in exactly
     * that order, so reordering either side shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(goal_title)
        parcel.writeString(icon)
        parcel.writeString(color)
        // For example, finished = true writes 1 and then 1, while null writes a single 0 with no
        // value after it.
        if (finished == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (finished) 1 else 0)
        }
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
        val CREATOR = object : Parcelable.Creator<UserLevelEntity> {
            override fun createFromParcel(parcel: Parcel): UserLevelEntity {
                // Nullable values are preceded by a presence flag (0 = null)
                return UserLevelEntity(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<UserLevelEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
