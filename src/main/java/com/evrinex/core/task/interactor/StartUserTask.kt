/*
 * Starts a user task by id through the repository on the IO dispatcher and returns the
 * repository's UserTask result.
 */
package com.evrinex.core.task.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.repository.UserTaskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartUserTask(private val userTaskRepository: UserTaskRepository) {
    suspend operator fun invoke(id: Long): ExecutionResult<UserTask> = withContext(Dispatchers.IO) {
        userTaskRepository.startUserTask(id)
    }
}
