package com.evrinex.core.zaldetix.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.zaldetix.model.TodoItem
import com.evrinex.core.zaldetix.repository.ZaldeTixRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetupTodoReminderTime(private val repo: ZaldeTixRepository) {
    /**
     * Arguments go to the repository unchanged, remindAt first; the call runs on the IO dispatcher
     * so callers need not switch threads.
     */
    suspend operator fun invoke(
        remindAt: String?,
        todoId: String
    ): ExecutionResult<TodoItem> = withContext(Dispatchers.IO) {
        repo.setupReminderTime(remindAt, todoId)
    }
}
