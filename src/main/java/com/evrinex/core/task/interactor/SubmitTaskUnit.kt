/*
 * Submits a task unit result: with a result id it tries the drafted submission first, and it falls
 * back to a new submission when that returns null.
 */
package com.evrinex.core.task.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.task.model.config.UnitResult
import com.evrinex.core.task.model.config.UnitResultRequestBody
import com.evrinex.core.task.repository.UserTaskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitTaskUnit(val userTaskRepository: UserTaskRepository) {
    suspend operator fun invoke(resultId: Long?, body: UnitResultRequestBody): ExecutionResult<UnitResult> = withContext(Dispatchers.IO) {
        // A non-null drafted reply returns from withContext at once, so submitTaskUnit is skipped.
        resultId?.let { id ->
            userTaskRepository.submitDraftedTaskUnit(id, body)?.let { return@withContext it }
        }
        // No result id, or the drafted submission gave nothing: submit as a new unit result.
        userTaskRepository.submitTaskUnit(body)
    }
}
