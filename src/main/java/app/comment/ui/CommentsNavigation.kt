package app.comment.ui

/**
 * A request to open the full comments screen of a task or a discussion.
 */
data class CommentsNavigation(
    val isTask: Boolean,
    val id: Long,
    val commentCount: Int,
)
