/*
 * Contract for comments on discussions and tasks, with matching calls for each: a preview list, a
 * list sized by perPage, replies to one comment, and posting a CommentRequestBody. Deletion takes
 * only a comment id and returns Unit.
 */
package com.evrinex.core.comment.repository;

import com.evrinex.core.comment.model.Comment;
import com.evrinex.core.comment.model.CommentRequestBody;
import com.evrinex.core.common.usecase.ExecutionResult;

import java.util.List;

import kotlin.Unit;

public interface CommentRepository {
    ExecutionResult<Unit> deleteComment(long commentId);
    /**
     * Reply lists take a lastId string alongside perPage, while the comment lists for a discussion
     * or task take only perPage.
     */
    ExecutionResult<List<Comment>> getDiscussionCommentReplies(long discussionCommentId, String lastId, int perPage);
    ExecutionResult<List<Comment>> getDiscussionComments(long discussionId, int perPage);
    ExecutionResult<List<Comment>> getDiscussionCommentsPreview(long discussionId);
    ExecutionResult<List<Comment>> getTaskCommentReplies(long taskCommentId, String lastId, int perPage);
    ExecutionResult<List<Comment>> getTaskComments(long taskId, int perPage);
    ExecutionResult<List<Comment>> getTaskCommentsPreview(long taskId);
    ExecutionResult<Comment> sendCommentToDiscussion(long discussionId, CommentRequestBody commentRequestBody);
    ExecutionResult<Comment> sendCommentToTask(long taskId, CommentRequestBody commentRequestBody);
}
