/*
 * Loads one page of user tasks filtered by statuses, task program ids, tag ids and an optional
 * locked flag. All arguments go unchanged to the repository, which runs on the IO dispatcher.
 */
package com.evrinex.core.task.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.repository.UserTaskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCombinedUserTasks(private val userTaskRepository: UserTaskRepository) {
    suspend fun execute(
        page: Int,
        statuses: List<String>,
        taskPrograms: List<Long>,
        tags: List<Long>,
        locked: Boolean?
    ): ExecutionResult<List<UserTask>> {
        return withContext(Dispatchers.IO) {
            userTaskRepository.getCombinedTasks(page, statuses, taskPrograms, tags, locked)
        }
    }
}
