package com.evrinex.core.task.model

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.program.model.BraraNia
import kotlinx.parcelize.parcelableCreator

/**
 * The [Task] object holds the data of a task.
 *
 * @param hydraId       The hydra id of the task.
 * @param id            The id of the task.
 * @param title         The title of the task.
 * @param actionTitles  The list of action titles.
 * @param statusTitles  The list of status titles.
 * @param braraNia   The program that the task belongs to.
 * @param commentsCount The number of comments on the task.
 * @param taskStatus    The status of the task.
 */
data class Task(
  var hydraId: String? = null,
  var id: Long = -1,
  val title: String = "",
  val actionTitles: List<ActionTitle> = emptyList(),
  val statusTitles: List<StatusTitle> = emptyList(),
  val braraNia: BraraNia? = null,
  val commentsCount: Int = 0,
  val taskStatus: TaskStatus? = null
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<Task> {
      override fun createFromParcel(parcel: Parcel): Task {
        val hydraId = parcel.readString()
        val id = parcel.readLong()
        // Every read below must follow writeToParcel's order exactly. Inserting or reordering a
        // field on one side only shifts all later reads.
        val title = parcel.readString()!!
        val actionTitles = mutableListOf<ActionTitle>()
        val actionTitlesSize = parcel.readInt()
        // A size of 0 makes the range 0..-1, which is empty, so no titles are read. Each title
        // consumes its own two strings in turn.
        for (i in kotlin.ranges.IntRange(0, actionTitlesSize - 1)) {
          actionTitles.add(ActionTitle.CREATOR.createFromParcel(parcel))
        }
        val statusTitles = mutableListOf<StatusTitle>()
        val statusTitlesSize = parcel.readInt()
        for (i in kotlin.ranges.IntRange(0, statusTitlesSize - 1)) {
          statusTitles.add(StatusTitle.CREATOR.createFromParcel(parcel))
        }
        // A 0 flag means no program bytes follow. Any other value means BraraNia's own parcel
        // layout comes next.
        val braraNia = if (parcel.readInt() == 0) null else {
          parcelableCreator<BraraNia>().createFromParcel(parcel)
        }
        val commentsCount = parcel.readInt()
        val taskStatus = if (parcel.readInt() == 0) null else {
          // The status travels as its enum constant name. Renaming a constant makes valueOf throw
          // for parcels written under the old name.
          TaskStatus.valueOf(parcel.readString()!!)
        }
        return Task(
          hydraId, id, title, actionTitles, statusTitles, braraNia, commentsCount, taskStatus
        )
      }

      override fun newArray(size: Int): Array<Task?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(hydraId)
    dest.writeLong(id)
    dest.writeString(title)
    dest.writeInt(actionTitles.size)
    for (actionTitle in actionTitles) {
      actionTitle.writeToParcel(dest, flags)
    }
    dest.writeInt(statusTitles.size)
    for (statusTitle in statusTitles) {
      statusTitle.writeToParcel(dest, flags)
    }
    // A presence flag, 0 or 1, precedes the optional program, so the reader knows whether to parse
    // it.
    braraNia.also {
      dest.writeInt(if (it == null) 0 else 1)
      it?.writeToParcel(dest, flags)
    }
    dest.writeInt(commentsCount)
    // The status is written as its name after a presence flag, matching the valueOf lookup in
    // createFromParcel.
    taskStatus.also {
      dest.writeInt(if (it == null) 0 else 1)
      it?.let {
        dest.writeString(it.name)
      }
    }

  }
}
