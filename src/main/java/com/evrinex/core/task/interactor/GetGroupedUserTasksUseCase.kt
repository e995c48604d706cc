/*
 * Fetches grouped user tasks on the IO dispatcher, optionally limited to active programs and a
 * community. The result type allows the wrapped list to be null, so callers must check it.
 */
package com.evrinex.core.task.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.task.model.UserTaskGrouped
import com.evrinex.core.task.repository.UserTaskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetGroupedUserTasksUseCase(private val userTaskRepository: UserTaskRepository) {

    suspend operator fun invoke(showOnlyActivePrograms: Boolean, communityId: Long? = null) : ExecutionResult<List<UserTaskGrouped>?> {
        return withContext(Dispatchers.IO) {
            userTaskRepository.getGroupedUserTasks(showOnlyActivePrograms, communityId)
        }
    }
}
