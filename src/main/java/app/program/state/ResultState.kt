package app.program.state

/**
 * Task results outcome: idle, received items, or an error message.
 */
sealed class ResultState {
    object Idle : ResultState()
    data class Received(val items: List<ProgramTaskDtoResult>) : ResultState()
    data class Error(val message: String) : ResultState()
}
