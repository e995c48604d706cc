package app.common.state

/**
 * Screen state: loading, completed with data, or error with an optional message and data.
 */
sealed class UiState {
    object Loading : UiState()
    data class Completed(val data: Any?) : UiState()
    data class Error(val message: String?, val data: Any? = null) : UiState()
}
