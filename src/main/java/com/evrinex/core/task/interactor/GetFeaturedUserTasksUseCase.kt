/*
 * Fetches featured user tasks from the repository on the IO dispatcher. An omitted communityId
 * defaults to null, and that null is passed to the repository as is.
 */
package com.evrinex.core.task.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.repository.UserTaskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFeaturedUserTasksUseCase(private val userTaskRepository: UserTaskRepository) {

    suspend operator fun invoke(communityId: Long? = null) : ExecutionResult<List<UserTask>> {
        return withContext(Dispatchers.IO) {
            userTaskRepository.getFeaturedUserTasks(communityId)
        }
    }
}
