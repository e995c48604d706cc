/*
 * Holds one unit's result, with its review status and allowed workflow moves, and passes it
 * between Android components as a Parcelable. The Parcel constructor reads fields in the exact
 * order writeToParcel writes them, so any added, removed or reordered field must change in both
 * places. The status checks compare against one Status each, and the two flags derive from status
 * and workflowTransitions.
 */
package com.evrinex.core.task.model.config

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.task.model.Status
import com.evrinex.core.task.model.TaskUnit
import com.evrinex.core.task.model.Workflow

data class UnitResult(
    val userTaskHydraId: String,
    val id: Long,
    val data: Map<String, Any>,
    val status: Status,
    val points: Int,
    val isEditable: Boolean,
    val workflowTransitions: List<Workflow>,
    val createdAt: String?,
    val updatedAt: String?,
    val retryAttemptsLeft: Int,
    val isCollapsed: Boolean = false,
    val unitConfig: TaskUnit?,
    val rejectReason: String?
) : Parcelable {

    /**
     * Needs both a REJECTED status and a RETRY transition, so a rejected result without RETRY
     * gives false.
     */
    val canRetry get() = isRejected() && workflowTransitions.contains(Workflow.RETRY)

    val canSaveDraft get() = workflowTransitions.contains(Workflow.SAVE_DRAFT)

    fun isApproved() = status == Status.APPROVED

    fun isRejected() = status == Status.REJECTED

    fun isPending() = status == Status.IN_REVIEW

    fun isDrafted() = status == Status.DRAFT

    fun isNew() = status == Status.NEW

    /**
     * An enum name unknown to Status or Workflow makes enumValueOf throw, and a null first string
     * fails the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt().let { size ->
            LinkedHashMap<String?, Any?>(size).apply {
                // The map arrives as a count followed by that many key/value pairs, so a count of
                // 0 gives an empty map, and LinkedHashMap keeps the written order.
                repeat(size) {
                    put(parcel.readString(), parcel.readValue(UnitResult::class.java.classLoader))
                }
            }
        } as Map<String, Any>,
        enumValueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readInt() != 0,
        mutableListOf<Workflow>().apply {
            repeat(parcel.readInt()) { add(enumValueOf<Workflow>(parcel.readString()!!)) }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readParcelable(UnitResult::class.java.classLoader),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(userTaskHydraId)
        writeLong(id)
        writeInt(data.size)
        data.forEach {
            writeString(it.key)
            writeValue(it.value)
        }
        writeString(status.name)
        writeInt(points)
        // compareTo(false) writes 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        writeInt(isEditable.compareTo(false))
        writeInt(workflowTransitions.size)
        // The list is stored as its size and then each enum name, and the constructor reads it
        // back the same way.
        workflowTransitions.forEach { writeString(it.name) }
        writeString(createdAt)
        writeString(updatedAt)
        writeInt(retryAttemptsLeft)
        writeInt(isCollapsed.compareTo(false))
        writeParcelable(unitConfig, flags)
        writeString(rejectReason)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires this creator to be named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<UnitResult> {
        override fun createFromParcel(parcel: Parcel): UnitResult {
            return UnitResult(parcel)
        }

        override fun newArray(size: Int): Array<UnitResult?> {
            return arrayOfNulls(size)
        }
    }
}
