/*
 * UI state for one task unit, built from a TaskUnit.
 */
package app.task.details

import com.evrinex.core.task.model.TaskUnit

data class TaskUnitItem(
    val taskUnit: TaskUnit,
    val isTaskFinished: Boolean,
    val isCollapsed: Boolean = false,
    val details: List<DetailsItem> = emptyList(),
    val hideBottomPanel: Boolean = false,
    val rejectReason: String? = null,
    val rejectionDate: String? = null
) {
    /**
     * Reads through to the wrapped unit's id.
     */
    val taskUnitId: Long
        get() = taskUnit.id
}
