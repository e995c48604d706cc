package app.program.state

/**
 * Idle, a received value of type T, or an error message. Covariance lets Idle and Error fit any T.
 */
sealed class ResultState<out T> {
    object Idle : ResultState<Nothing>()
    data class Received<out T>(val items: T) : ResultState<T>()
    data class Error(val message: String) : ResultState<Nothing>()
}
