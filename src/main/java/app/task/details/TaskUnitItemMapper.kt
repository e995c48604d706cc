/*
 * Builds a TaskUnitItem from a TaskUnit.
 */
package app.task.details

import com.evrinex.core.task.model.TaskUnit

/**
 * SCORM units start collapsed. Details are editable only when neither the task nor the unit is
 * finished. The first unit result feeds the details and rejection fields only when the unit is
 * completed or its last attempt is not. For example, isCompleted false with lastIsCompleted true
 * yields no result and null rejection fields. The rejection date prefers updatedAt over createdAt.
 */
fun TaskUnit.toTaskUnitItem(isTaskFinished: Boolean) = TaskUnitItem(
    taskUnit = this,
    isTaskFinished = isTaskFinished,
    isCollapsed = this is TaskUnit.ScormTaskUnit,
    details = unitConfig?.toDetailsItems(
        isEditable = !isTaskFinished && isCompleted.not(),
        lastResult = takeIf { it.isCompleted || !lastIsCompleted }
            ?.unitsResults?.firstOrNull()
    ) ?: emptyList(),
    rejectReason = takeIf { it.isCompleted || it.lastIsCompleted.not() }
        ?.unitsResults?.firstOrNull()?.rejectReason,
    rejectionDate = takeIf { it.isCompleted || it.lastIsCompleted.not() }
        ?.let { it.unitsResults.firstOrNull()?.updatedAt ?: it.unitsResults.firstOrNull()?.createdAt }
)
