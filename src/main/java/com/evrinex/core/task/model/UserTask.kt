/*
 * Models one user's task, with its display text, points, status, units, workflow transitions and
 * nested task, user and result objects, and derives UI flags from the status and the allowed
 * transitions. It crosses Android component boundaries as a Parcelable. writeToParcel writes every
 * field in constructor order, and the Parcel constructor reads them back in exactly that order, so
 * any field added, removed or reordered must change in both places. Each nullable object is
 * preceded by an int marker of 1 or 0, and each list is preceded by its size.
 */
package com.evrinex.core.task.model

import android.os.Parcel
import android.os.Parcelable

import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.task.model.config.UnitResult
import com.evrinex.core.user.model.User
import kotlinx.parcelize.parcelableCreator

/**
 * Because this is a data class, equals, hashCode and copy cover every constructor property,
 * including the var flags isExpanded and isFromFeaturedBlock, so changing them after construction
 * changes equality.
 */
data class UserTask(
    var hydraId: String = "",
    var id: Long = -1L,
    val task: Task? = null,

    val title: String = "",
    val summary: String = "",
    val descriptionHtml: String = "",
    val scores: Int = 0,
    val dueDate: String = "",
    val status: Status = Status.UNKNOWN,
    val units: List<TaskUnit> = emptyList(),
    val minPointsForCompletion: Int = 0,
    val maxPointsForCompletion: Int = 0,
    val pointsAwarded: Int = 0,
    val progressByUnits: Int = 0,
    val coverUrl: String? = null,
    val tags: List<String> = emptyList(),
    val workflowTransitions: List<Workflow> = emptyList(),

    val taskParticipantsCount: Int = 0,
    val globalUserProgress: String = "",
    val isRecurring: Boolean = false,
    val recurringIntervalValue: String = "",
    val expiresAt: Long = 0L,
    val finished: Boolean = false,
    val failReason: FailReason? = null,
    val updatedAt: String? = null,
    val lastUpdatedDate: String = "",
    val braraNia: BraraNia? = null,
    val actionTitles: List<ActionTitle> = emptyList(),
    val statusTitles: List<StatusTitle> = emptyList(),
    val displayWhenLocked: Boolean = false,
    val featured: Boolean = false,
    val showUnlockingClues: Boolean = false,
    val unlockingClues: String = "",
    val user: User? = null,
    val unitResults: List<UnitResult> = emptyList(),
    var isExpanded: Boolean = false,
    val userTaskItemType: String? = null,
    var isFromFeaturedBlock: Boolean = false
) : Parcelable {
    // Reads the fields in the same order writeToParcel writes them.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        if (parcel.readInt() != 0) Task.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        Status.valueOf(parcel.readString()!!),
        mutableListOf<TaskUnit>().apply {
            // The count is the size written by writeToParcel. Each unit was written with
            // writeParcelable, which stores its class name, so it is resolved through this class
            // loader; a null entry would throw at the !!.
            repeat(parcel.readInt()) {
                add(parcel.readParcelable<TaskUnit>(UserTask::class.java.classLoader)!!)
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.createStringArrayList()!!,
        mutableListOf<Workflow>().apply {
            // Transitions travel as enum names, so valueOf throws IllegalArgumentException if a
            // written name no longer matches a Workflow constant.
            repeat(parcel.readInt()) {
                add(Workflow.valueOf(parcel.readString()!!))
            }
        },
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) FailReason.valueOf(parcel.readString()!!) else null,
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcelableCreator<BraraNia>().createFromParcel(parcel) else null,
        mutableListOf<ActionTitle>().apply {
            // Action titles were written with their own writeToParcel and no class name, so they
            // must be rebuilt directly through ActionTitle.CREATOR rather than readParcelable.
            repeat(parcel.readInt()) {
                add(ActionTitle.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<StatusTitle>().apply {
            repeat(parcel.readInt()) {
                add(StatusTitle.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcelableCreator<User>().createFromParcel(parcel) else null,
        mutableListOf<UnitResult>().apply {
            repeat(parcel.readInt()) {
                add(
                    UnitResult.CREATOR.createFromParcel(parcel)
                )
            }
        },
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0
    )

    val isAvailable: Boolean
        get() = status == Status.AVAILABLE
    val isCompleted: Boolean
        get() = status == Status.COMPLETED
    val isFailed: Boolean
        get() = status == Status.FAILED
    /**
     * This checks only the transition list, whatever the status is.
     */
    val canBeStarted: Boolean
        get() = Workflow.START in workflowTransitions
    /**
     * Both conditions are needed: a COMPLETE transition on a task whose status is already
     * COMPLETED still yields false.
     */
    val completable: Boolean
        get() = !isCompleted && workflowTransitions.contains(Workflow.COMPLETE)
    /**
     * Both conditions are needed: an AVAILABLE task whose only transition is COMPLETE yields
     * false.
     */
    val autostart: Boolean
        get() = isAvailable && canBeStarted
    val inProgress: Boolean
        get() = status == Status.IN_PROGRESS
    /**
     * A whitespace-only dueDate counts as absent, and a due date is reported only while the status
     * is IN_PROGRESS.
     */
    val dueDateAvailable: Boolean
        get() = dueDate.isNotBlank() && inProgress
    /**
     * This is true for either terminal outcome, COMPLETED or FAILED.
     */
    val availableSuggestedTasks: Boolean
        get() = isCompleted || isFailed

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hydraId)
        dest.writeLong(id)
        // The marker written here tells the Parcel constructor whether to call Task.CREATOR or
        // pass null.
        task?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(title)
        dest.writeString(summary)
        dest.writeString(descriptionHtml)
        dest.writeInt(scores)
        dest.writeString(dueDate)
        // Status is stored by name, so the reading side depends on enum names and not on ordinals.
        dest.writeString(status.name)
        dest.writeInt(units.size)
        units.forEach { unit ->
            dest.writeParcelable(unit, flags)
        }
        dest.writeInt(minPointsForCompletion)
        dest.writeInt(maxPointsForCompletion)
        dest.writeInt(pointsAwarded)
        dest.writeInt(progressByUnits)
        // coverUrl may be null; writeString accepts null and readString returns it, so no marker
        // is needed.
        dest.writeString(coverUrl)
        // writeStringList is paired with createStringArrayList on the reading side.
        dest.writeStringList(tags)
        dest.writeInt(workflowTransitions.size)
        workflowTransitions.forEach {
            dest.writeString(it.name)
        }
        dest.writeInt(taskParticipantsCount)
        dest.writeString(globalUserProgress)
        dest.writeInt(if (isRecurring) 1 else 0)
        dest.writeString(recurringIntervalValue)
        dest.writeLong(expiresAt)
        dest.writeInt(if (finished) 1 else 0)
        // failReason uses a marker plus its enum name, unlike status, because it is nullable.
        failReason?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: run {
            dest.writeInt(0)
        }
        // updatedAt is nullable and is written without a marker, so its read must not use !!.
        dest.writeString(updatedAt)
        dest.writeString(lastUpdatedDate)

        // This uses the same 1/0 marker scheme, which the reader pairs with
        // parcelableCreator<BraraNia>.
        braraNia?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }

        dest.writeInt(actionTitles.size)
        actionTitles.forEach {
            it.writeToParcel(dest, flags)
        }

        dest.writeInt(statusTitles.size)
        statusTitles.forEach {
            it.writeToParcel(dest, flags)
        }

        dest.writeInt(if (displayWhenLocked) 1 else 0)
        dest.writeInt(if (featured) 1 else 0)
        dest.writeInt(if (showUnlockingClues) 1 else 0)
        dest.writeString(unlockingClues)
        user?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        // This uses the same size-prefixed layout as actionTitles and statusTitles, and is rebuilt
        // through UnitResult.CREATOR.
        dest.writeInt(unitResults.size)
        unitResults.forEach {
            it.writeToParcel(dest, flags)
        }
        // UI state such as expansion and featured-block origin is also parcelled, so it survives
        // the round trip.
        dest.writeInt(if (isExpanded) 1 else 0)
        dest.writeString(userTaskItemType)
        dest.writeInt(if (isFromFeaturedBlock) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserTask> = object : Parcelable.Creator<UserTask> {
            override fun createFromParcel(parcel: Parcel): UserTask {
                return UserTask(parcel)
            }

            // This fills the array with nulls for the framework's typed array creation.
            override fun newArray(size: Int): Array<UserTask?> {
                return arrayOfNulls(size)
            }
        }
    }
}
