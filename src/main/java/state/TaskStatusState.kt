/*
 * Task status: the current status, or a previous one with its count.
 */
package state

import com.evrinex.core.task.model.Status

sealed class TaskStatusState {
    data class CurrentStatus(val status: Status): TaskStatusState()
    data class PreviousStatus(val status: Status, val count: Int): TaskStatusState()
}
