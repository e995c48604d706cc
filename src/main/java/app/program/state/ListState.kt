package app.program.state

/**
 * A list is idle, completed with items, or failed. Covariant T lets Idle and Error fit any
 * ListState.
 */
sealed class ListState<out T> {
    data class Completed<out T>(val items: List<T>) : ListState<T>()
    object Idle : ListState<Nothing>()
    data class Error(val message: String) : ListState<Nothing>()
}
