/*
 * Sends one report review across Android component or process boundaries by flattening it into a
 * Parcel and rebuilding it later. A Parcel carries no field names, so writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order. Nested UserTask and
 * Profile values use their own parcel code, and enums travel as their name strings. Android looks
 * up CREATOR to rebuild instances.
 */
package com.evrinex.core.review.model

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.task.model.Status
import com.evrinex.core.task.model.TaskUnit
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.model.Workflow

data class ReportReview(
    val hydraId: String,
    val id: Long,
    val userTask: UserTask,
    val taskUnit: TaskUnit,
    val data: Map<String, Any?>,
    val profile: Profile,
    val status: Status,
    val points: Int,
    val isEditable: Boolean,
    val workflowTransitions: List<Workflow>,
    val updatedAt: String?
) : Parcelable {

    /**
     * The order of writes here is the order of reads in createFromParcel, so adding or moving a
     * field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hydraId)
        parcel.writeLong(id)
        userTask.writeToParcel(parcel, flags)
        parcel.writeParcelable(taskUnit, flags)
        // The map is written as its size followed by key/value pairs: two entries write 2, key1,
        // value1, key2, value2.
        parcel.writeInt(data.size)
        data.entries.forEach {
            parcel.writeString(it.key)
            parcel.writeValue(it.value)
        }
        profile.writeToParcel(parcel, flags)
        // Status is stored by name, so the reader's enum needs a constant with exactly that name,
        // or enumValueOf throws.
        parcel.writeString(status.name)
        parcel.writeInt(points)
        parcel.writeInt(if (isEditable) 1 else 0)
        parcel.writeInt(workflowTransitions.size)
        workflowTransitions.forEach { parcel.writeString(it.name) }
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ReportReview> {
        override fun createFromParcel(parcel: Parcel): ReportReview {
            return ReportReview(
                parcel.readString()!!,
                parcel.readLong(),
                UserTask.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(ReportReview::class.java.classLoader)!!,
                LinkedHashMap<String, Any?>().apply {
                    // Entries go back into a LinkedHashMap in the order they were written, so
                    // iteration order matches the sender's map.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        put(parcel.readString()!!, parcel.readValue(ReportReview::class.java.classLoader))
                    }
                },
                Profile.CREATOR.createFromParcel(parcel),
                enumValueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt() != 0,
                mutableListOf<Workflow>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(Workflow.valueOf(parcel.readString()!!))
                    }
                },
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ReportReview?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ReportReview> = Creator()
    }
}
