package app.program.state

/**
 * Holds the statuses offered for opening, or nothing while idle.
 */
sealed class OpenStatusesState {
    data class OpenStatusesSelector(val statuses: List<ProgramTaskStatus>) : OpenStatusesState()
    object Idle : OpenStatusesState()
}
