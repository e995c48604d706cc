package app.like.ui

/**
 * A sealed class representing the state of a like operation.
 * This class is used to model the different states a like operation can be in,
 * including idle, completed, and error states.
 */
sealed class LikeState {
    /**
     * Represents an idle state where no like operation is in progress.
     */
    object Idle : LikeState()

    /**
     * Represents a state where the like operation has completed successfully.
     *
     * @property isLiked Whether the item is currently liked
     * @property likesCount The current number of likes for the item
     */
    data class Completed(
        val isLiked: Boolean,
        val likesCount: Int,
    ) : LikeState()

    /**
     * Represents an error state during the like operation.
     *
     * @property message The error message describing what went wrong
     * @property isLiked Whether the item is liked
     * @property likesCount The number of likes for the item
     */
    data class Error(
        val message: String,
        val isLiked: Boolean,
        val likesCount: Int,
    ) : LikeState()
}
