package app.program.state

/**
 * Item loading is idle, completed with items, or failed. Covariant T lets Idle and Error fit any
 * ItemsState.
 */
sealed class ItemsState<out T> {
    data class Completed<out T>(val items: List<T>) : ItemsState<T>()
    object Idle : ItemsState<Nothing>()
    data class Error(val message: String) : ItemsState<Nothing>()
}
