/*
 * Retries a task unit by sending a result id and request body to the repository on the IO
 * dispatcher, and returns its UnitResult outcome.
 */
package com.evrinex.core.task.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.task.model.config.UnitResult
import com.evrinex.core.task.model.config.UnitResultRequestBody
import com.evrinex.core.task.repository.UserTaskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RetryTaskUnit(private val userTaskRepository: UserTaskRepository) {
    /**
     * resultId is required here, unlike in SubmitTaskUnit.
     */
    suspend operator fun invoke(resultId: Long, body: UnitResultRequestBody): ExecutionResult<UnitResult> = withContext(Dispatchers.IO) {
        userTaskRepository.retryTaskUnit(resultId, body)
    }
}
