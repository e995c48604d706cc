/*
 * Pairs the displayed comment items with an overall comment count.
 */
package app.comment.ui

/**
 * Nothing here ties totalCommentsCount to the size of comments.
 */
data class CommentsListState(
    val comments: List<CommentItem>,
    val totalCommentsCount: Int,
)
