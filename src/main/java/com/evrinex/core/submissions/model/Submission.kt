/*
 * Flattens a Submission into an Android Parcel and rebuilds it, so it can be passed between
 * components as a Parcelable. The write and read methods must handle fields in exactly the same
 * order, because the parcel carries no field names. Each nullable object, enum or map is preceded
 * by an int flag: 0 means null and nothing follows, 1 means the value follows. The enums travel as
 * their constant names.
 */
package com.evrinex.core.submissions.model

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.task.model.Status
import com.evrinex.core.task.model.Task
import com.evrinex.core.user.model.User
import kotlinx.parcelize.parcelableCreator

/**
 * Submission Model
 */
data class Submission(
    val id: Long,
    val user: User?,
    val status: Status?,
    val task: Task?,
    val braraNiaTitle: String?,
    val communityTitle: String?,
    val lastUpdatedAt: String?,
    val availableForYou: Boolean = false,
    val unitResults: Map<Status, Int>?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the contract that createFromParcel reads back; changing one side
     * alone shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The status is stored by its name and read back with Status.valueOf, so renaming a
            // constant breaks parcels written before the rename.
            dest.writeString(status.name)
        }
        if (task == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            task.writeToParcel(dest, flags)
        }
        // These strings get no flag because writeString can store null.
        dest.writeString(braraNiaTitle)
        dest.writeString(communityTitle)
        dest.writeString(lastUpdatedAt)
        dest.writeInt(if (availableForYou) 1 else 0)
        if (unitResults == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The map is written as its size followed by name and count pairs, so a two-entry map
            // writes 1, 2, then two name and count pairs.
            dest.writeInt(unitResults.size)
            for (status: Map.Entry<Status, Int> in unitResults) {
                dest.writeString(status.key.name)
                dest.writeInt(status.value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Submission> {
        override fun createFromParcel(parcel: Parcel): Submission {
            val id = parcel.readLong()
            val user = if (parcel.readInt() == 0) null else parcelableCreator<User>().createFromParcel(parcel)
            // Once the flag reads 1, a name was written, so the non-null assertion holds.
            val status = if (parcel.readInt() == 0) null else Status.valueOf(parcel.readString()!!)
            val task = if (parcel.readInt() == 0) null else Task.CREATOR.createFromParcel(parcel)
            val braraNiaTitle = parcel.readString()
            val communityTitle = parcel.readString()
            val lastUpdatedAt = parcel.readString()
            val availableForYou = parcel.readInt() != 0
            val countByStatus = if (parcel.readInt() == 0) {
                null
            } else {
                mutableMapOf<Status, Int>().also { map ->
                    repeat(parcel.readInt()) {
                        // A repeated name overwrites the earlier count, leaving one entry per
                        // status.
                        map[Status.valueOf(parcel.readString()!!)] = parcel.readInt()
                    }
                }
            }

            return Submission(
                id = id,
                user = user,
                status = status,
                task = task,
                braraNiaTitle = braraNiaTitle,
                communityTitle = communityTitle,
                lastUpdatedAt = lastUpdatedAt,
                availableForYou = availableForYou,
                unitResults = countByStatus
            )
        }

        override fun newArray(size: Int): Array<Submission?> = arrayOfNulls(size)
    }
}
