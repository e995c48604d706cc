/*
 * Declares like and unlike calls for messages, comments and discussions, one pair per target, each
 * taking a numeric id and returning Unit.
 */
package com.evrinex.core.like;

import com.evrinex.core.common.usecase.ExecutionResult;

import kotlin.Unit;

public interface LikesRepository {
    ExecutionResult<Unit> likeMessage(long messageId);
    ExecutionResult<Unit> likeComment(long commentId);
    ExecutionResult<Unit> likeDiscussion(long discussionId);
    ExecutionResult<Unit> unlikeMessage(long messageId);
    ExecutionResult<Unit> unlikeComment(long commentId);
    ExecutionResult<Unit> unlikeDiscussion(long discussionId);
}
