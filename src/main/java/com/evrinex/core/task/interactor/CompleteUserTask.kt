/*
 * Marks the user task with the given id as completed through the repository. The call runs on the
 * IO dispatcher and returns the wrapped, updated task.
 */
package com.evrinex.core.task.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.repository.UserTaskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CompleteUserTask(private val userTaskRepository: UserTaskRepository) {

    suspend operator fun invoke(id: Long): ExecutionResult<UserTask> {
        return withContext(Dispatchers.IO) {
            userTaskRepository.completeUserTask(id)
        }
    }
}
