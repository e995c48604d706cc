package com.evrinex.core.zaldetix.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.zaldetix.model.PersonalToDo
import com.evrinex.core.zaldetix.model.TodoItem
import com.evrinex.core.zaldetix.repository.ZaldeTixRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreatePersonalTodo(private val repo: ZaldeTixRepository) {
    suspend operator fun invoke(body: PersonalToDo): ExecutionResult<TodoItem> = withContext(Dispatchers.IO) { repo.createPersonalTodo(body) }
}
