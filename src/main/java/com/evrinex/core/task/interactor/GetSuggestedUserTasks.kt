/*
 * Fetches suggested user tasks for an id straight from the repository, with the result unchanged.
 */
package com.evrinex.core.task.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.repository.UserTaskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSuggestedUserTasks(private val userTaskRepository: UserTaskRepository) {
    /**
     * Switches to the IO dispatcher, so callers can invoke this from the main thread.
     */
    suspend operator fun invoke(id: Long): ExecutionResult<List<UserTask>> = withContext(Dispatchers.IO) {
        userTaskRepository.getSuggestedUserTasks(id)
    }
}
