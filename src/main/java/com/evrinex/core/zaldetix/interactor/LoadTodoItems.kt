package com.evrinex.core.zaldetix.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.zaldetix.model.LoadTodoItemsParams
import com.evrinex.core.zaldetix.model.TodoListResponse
import com.evrinex.core.zaldetix.repository.ZaldeTixRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTodoItems(private val repo: ZaldeTixRepository) {
    suspend operator fun invoke(params: LoadTodoItemsParams): ExecutionResult<TodoListResponse> {
        return withContext(Dispatchers.IO) {
            // The repository's result, success or failure, is returned as is.
            repo.loadTodos(params)
        }
    }
}
