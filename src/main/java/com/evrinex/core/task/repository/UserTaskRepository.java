/*
 * Declares the user task operations, each returning its result wrapped in an ExecutionResult:
 * looking up, starting and completing a user task, writing unit results from a
 * UnitResultRequestBody, and fetching lists of tasks filtered by project, status or sort.
 */
package com.evrinex.core.task.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.task.model.UserTask;
import com.evrinex.core.task.model.UserTaskGrouped;
import com.evrinex.core.task.model.config.UnitResult;
import com.evrinex.core.task.model.config.UnitResultRequestBody;

import java.util.List;

/**
 * UserTaskRepository is the contract for handling user's tasks
 * operations like fetching, starting, completing and submitting tasks
 *
 * @see UserTask
 */

public interface UserTaskRepository {
    ExecutionResult<UserTask> getUserTaskById(long id);
    ExecutionResult<UserTask> getUserTaskByTaskId(long taskId);
    ExecutionResult<UserTask> startUserTask(long id);
    ExecutionResult<UserTask> completeUserTask(long id);
    ExecutionResult<UnitResult> draftTaskUnit(UnitResultRequestBody body);
    /**
     * Redraft, submit-drafted and retry calls take the id of an existing record along with the
     * body, while draftTaskUnit and submitTaskUnit take only the body.
     */
    ExecutionResult<UnitResult> redraftTaskUnit(long id, UnitResultRequestBody body);
    ExecutionResult<UnitResult> submitDraftedTaskUnit(long id, UnitResultRequestBody body);
    ExecutionResult<UnitResult> submitTaskUnit(UnitResultRequestBody body);
    ExecutionResult<UnitResult> draftExternalLinkTaskUnit(UnitResultRequestBody body);
    ExecutionResult<UnitResult> redraftExternalLinkTaskUnit(long unitResultId, UnitResultRequestBody body);
    ExecutionResult<UnitResult> retryTaskUnit(long unitResultId, UnitResultRequestBody body);
    /**
     * projectId is a boxed Long here and in getGroupedUserTasks, so callers may pass null, unlike
     * getSuggestedUserTasks, which takes a primitive long.
     */
    ExecutionResult<List<UserTask>> getFeaturedUserTasks(Long projectId);
    ExecutionResult<List<UserTask>> getSuggestedUserTasks(long projectId);
    ExecutionResult<List<UserTaskGrouped>> getGroupedUserTasks(boolean pending, Long projectId);
    /**
     * required is a primitive boolean here, whereas getCombinedTasks takes a Boolean that may be
     * null.
     */
    ExecutionResult<List<UserTask>> getHistoryTasks(int size, List<String> sort, List<Long> status, List<Long> projects, boolean required);
    ExecutionResult<List<UserTask>> getCombinedTasks(int size, List<String> sort, List<Long> status, List<Long> projects, Boolean required);

}
