/*
 * Loads the user task linked to a task id, which differs from the user task's own id that
 * GetUserTaskById takes.
 */
package com.evrinex.core.task.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.repository.UserTaskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUserTaskByTaskId(private val userTaskRepository: UserTaskRepository) {
    /**
     * The repository call runs on the IO dispatcher.
     */
    suspend operator fun invoke(taskId: Long): ExecutionResult<UserTask> = withContext(Dispatchers.IO) {
        userTaskRepository.getUserTaskByTaskId(taskId)
    }
}
