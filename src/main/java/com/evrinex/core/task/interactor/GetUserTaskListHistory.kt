/*
 * Fetches one page of history tasks by handing the paging and filter arguments to the repository
 * on the IO dispatcher.
 */
package com.evrinex.core.task.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.repository.UserTaskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUserTaskListHistory(private val userTaskRepository: UserTaskRepository) {
    /**
     * Callers use execute here, not the invoke operator used by the other interactors, and every
     * list is forwarded as given.
     */
    suspend fun execute(
        page: Int,
        statuses: List<String>,
        taskPrograms: List<Long>,
        tags: List<Long>,
        hideArchived: Boolean,
    ): ExecutionResult<List<UserTask>> = withContext(Dispatchers.IO) {
        userTaskRepository.getHistoryTasks(page, statuses, taskPrograms, tags, hideArchived)
    }
}
