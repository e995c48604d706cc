/*
 * Holds level display values and passes them through an Android Parcel; writeToParcel and the
 * nested Creator must keep the same order of six fields.
 */
package com.evrinex.core.level

import android.os.Parcel
import android.os.Parcelable

data class UserLevel(
	val title: String,
	val goalTitle: String?,
	val icon: String?,
	val color: String?,
	val finished: Boolean,
	val percents: Int
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(this.title)
		dest.writeString(this.goalTitle)
		dest.writeString(this.icon)
		dest.writeString(this.color)
		// The flag goes as 1 or 0; reading treats any nonzero int as true.
		dest.writeInt(if (this.finished) 1 else 0)
		dest.writeInt(this.percents)
	}

	class Creator : Parcelable.Creator<UserLevel> {
		override fun createFromParcel(parcel: Parcel): UserLevel {
			// Title is read with !!, so a null there throws.
			return UserLevel(
				parcel.readString()!!,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt() != 0,
				parcel.readInt()
			)
		}

		override fun newArray(size: Int): Array<UserLevel?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<UserLevel> = Creator()
	}
}
