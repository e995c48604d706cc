package app.comment.ui

import com.evrinex.core.comment.model.Comment

/**
 * Data class representing a comment item in the list.
 *
 * @property comment [Comment] - The comment.
 * @property isLoader [Boolean] - Whether the comment is a loader.
 * @property replies [MutableList]<[CommentItem]> - The replies to the comment.
 * @property replyPage [Int] - The page of replies to load.
 * @constructor Creates a new [CommentItem] instance.
 */
data class CommentItem(
    var comment: Comment? = null,
    val isLoader: Boolean = false,
    val replies: MutableList<CommentItem> = mutableListOf(),
    var replyPage: Int = 1,
) {
    /**
     * Creates a deep copy of this comment item, copying the comment and all replies.
     */
    fun copy(): CommentItem = CommentItem(
        comment = comment?.copy(),
        isLoader = isLoader,
        replies = replies.map { it.copy() }.toMutableList(),
        replyPage = replyPage,
    )
}
