package com.evrinex.core.zaldetix.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.zaldetix.repository.ZaldeTixRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeclineTodoItem(private val repo: ZaldeTixRepository) {
    suspend operator fun invoke(todoId: String): ExecutionResult<Unit> = withContext(Dispatchers.IO) {
        repo.declineTodoItem(todoId)
    }
}
