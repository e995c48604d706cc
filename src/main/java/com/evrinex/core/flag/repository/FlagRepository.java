/*
 * Declares a flag reason lookup and paired flag and unflag calls for comments and discussions;
 * flagging takes a FlagBody, while unflagging needs only the id.
 */
package com.evrinex.core.flag.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.flag.model.FlagBody;
import com.evrinex.core.flag.model.FlagReason;

import java.util.List;

import kotlin.Unit;

public interface FlagRepository {
    ExecutionResult<List<FlagReason>> getFlagReasons();
    ExecutionResult<Unit> flagComment(long commentId, FlagBody requestBody);
    ExecutionResult<Unit> flagDiscussion(long discussionId, FlagBody requestBody);
    ExecutionResult<Unit> unFlagComment(long commentId);
    ExecutionResult<Unit> unFlagDiscussion(long discussionId);
}
