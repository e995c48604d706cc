/*
 * Holds one checkable status entry, named by text or by resource id, and writes it to a Parcel in
 * the same field order that CREATOR reads it back.
 */
package com.evrinex.core.task.model

import android.os.Parcel
import android.os.Parcelable

data class StatusItem(
  val statusName: String? = null,
  val statusResId: Int? = null,
  var isChecked: Boolean = false
) : Parcelable {

  companion object CREATOR : Parcelable.Creator<StatusItem> {
    override fun createFromParcel(parcel: Parcel): StatusItem {
      return StatusItem(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<StatusItem?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(statusName)
    // The let block writes flag 1 before the outer call writes the id, so an id of 5 becomes 1
    // then 5, while null becomes a lone 0.
    dest.writeInt(statusResId?.let {
      dest.writeInt(1)
      it
    } ?: 0)
    dest.writeInt(if (isChecked) 1 else 0)
  }

}
