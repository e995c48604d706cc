package app.comment.ui

/**
 * Actions that can be performed on comments.
 */
sealed class CommentAction {
    /**
     * Action to toggle like status for a comment.
     */
    data class LikeClick(val commentId: Long, var parentCommentId: Long? = null) : CommentAction()

    /**
     * Action to delete a comment.
     */
    data class DeleteClick(val commentId: Long, var parentCommentId: Long? = null) : CommentAction()

    /**
     * Action to flag a comment.
     */
    data class FlagClick(val commentId: Long, var parentCommentId: Long? = null) : CommentAction()

    /** Action to load replies to a comment. */
    data class LoadReplies(val commentHydraId: String) : CommentAction()

    /** Action to reply to a comment with a given hydra ID. */
    data class ReplyClick(val commentHydraId: String) : CommentAction()

    /** Action to dismiss. */
    object Dismiss : CommentAction()
}
