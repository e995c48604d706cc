package com.evrinex.core.task.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The [ActionTitle] object holds an action title of the task.
 *
 * @param key   The key of the action title.
 * @param value The value of the action title.
 */
data class ActionTitle(
  val key: String,
  val value: String
) : Parcelable {

  companion object {
    const val ACTION_START_KEY = "start"
    const val ACTION_COMPLETE_KEY = "complete"
    const val ACTION_STOP_KEY = "stop"

    @JvmField
    val CREATOR = object : Parcelable.Creator<ActionTitle> {
      override fun createFromParcel(parcel: Parcel): ActionTitle {
        // Fields are read in the order writeToParcel writes them. A null string fails here with a
        // NullPointerException rather than yielding an empty title.
        return ActionTitle(
          parcel.readString()!!,
          parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<ActionTitle?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Field order must match createFromParcel: key first, then value.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(key)
    dest.writeString(value)
  }
}
