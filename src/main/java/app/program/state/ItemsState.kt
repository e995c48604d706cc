package app.program.state

/**
 * Items list outcome; Error carries a message for display.
 */
sealed class ItemsState {
    data class Completed(val items: List<Item>) : ItemsState()
    object Idle : ItemsState()
    data class Error(val message: String) : ItemsState()
}
