package com.evrinex.core.zaldetix.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.zaldetix.model.TodoListResponse
import com.evrinex.core.zaldetix.repository.ZaldeTixRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadContactRelatedTodos(private val repo: ZaldeTixRepository) {
    suspend operator fun invoke(contactId: String, status: String): ExecutionResult<TodoListResponse?> = withContext(Dispatchers.IO) {
        repo.loadVelteRel(contactId, status)
    }

    /**
     * Loads the next page from a URL taken from an earlier response, so contactId and status are
     * not passed again.
     */
    suspend operator fun invoke(nextUrl: String): ExecutionResult<TodoListResponse?> = withContext(Dispatchers.IO) {
        repo.loadMoreVelteRel(nextUrl)
    }
}
