package app.common.state

/**
 * Screen state: loading, success with data, or error with an optional message and data.
 */
sealed class UiState<out T> {
    object Loading : UiState<Nothing>()
    data class Success<out T>(val data: T) : UiState<T>()
    data class Error<out T>(val message: String?, val data: T? = null) : UiState<T>()
}
