/*
 * Loads one user task by its own id through the repository and returns the repository's
 * ExecutionResult as is.
 */
package com.evrinex.core.task.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.repository.UserTaskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUserTaskById(private val userTaskRepository: UserTaskRepository) {
    /**
     * Callers invoke the instance directly, as in getUserTaskById(id), through the invoke
     * operator.
     */
    suspend operator fun invoke(id: Long): ExecutionResult<UserTask> = withContext(Dispatchers.IO) {
        userTaskRepository.getUserTaskById(id)
    }
}
