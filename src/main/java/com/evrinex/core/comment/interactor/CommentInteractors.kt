package com.evrinex.core.comment.interactor

/**
 * Interactors for comments.
 *
 * @property deleteComment DeleteComment
 * @property getDiscussionCommentReplies GetDiscussionCommentReplies
 * @property getDiscussionComments GetDiscussionComments
 * @property getDiscussionCommentsPreview GetDiscussionCommentsPreview
 * @property getTaskCommentReplies GetTaskCommentReplies
 * @property getTaskComments GetTaskComments
 * @property getTaskCommentsPreview GetTaskCommentsPreview
 * @property sendCommentToDiscussion SendCommentToDiscussion
 * @property sendCommentToTask SendCommentToTask
 */
data class CommentInteractors(
    val deleteComment: DeleteComment,
    val getDiscussionCommentReplies: GetDiscussionCommentReplies,
    val getDiscussionComments: GetDiscussionComments,
    val getDiscussionCommentsPreview: GetDiscussionCommentsPreview,
    val getTaskCommentReplies: GetTaskCommentReplies,
    val getTaskComments: GetTaskComments,
    val getTaskCommentsPreview: GetTaskCommentsPreview,
    val sendCommentToDiscussion: SendCommentToDiscussion,
    val sendCommentToTask: SendCommentToTask
)
