package com.evrinex.core.task.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The [StatusTitle] object holds a status title of the task.
 *
 * @param key           The key of the status title.
 * @param value         The value of the status title.
 */
data class StatusTitle(
  val key: String,
  val value: String
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<StatusTitle> {
      // Both strings must be non-null. The read order, key then value, is fixed by writeToParcel.
      override fun createFromParcel(parcel: Parcel): StatusTitle {
        return StatusTitle(
          parcel.readString()!!,
          parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<StatusTitle?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(key)
    dest.writeString(value)
  }
}
