package app.program.state

import com.evrinex.core.task.model.StatusItem

/**
 * Either the StatusItem choices for an open selector, or Idle when no selector is showing.
 */
sealed class OpenStatusesState {
    data class OpenStatusesSelector(val statuses: List<StatusItem>) : OpenStatusesState()
    object Idle : OpenStatusesState()
}
