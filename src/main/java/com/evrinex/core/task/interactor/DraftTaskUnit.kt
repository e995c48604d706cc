/*
 * Saves a draft of a task unit's result. It chooses among four repository calls: external-link or
 * default unit, and a new draft or a redraft of an existing result. The invoke operator makes this
 * choice on the IO dispatcher.
 */
package com.evrinex.core.task.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.task.model.config.UnitResult
import com.evrinex.core.task.model.config.UnitResultRequestBody
import com.evrinex.core.task.repository.UserTaskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DraftTaskUnit(private val userTaskRepository: UserTaskRepository) {

    private fun draftDefault(resultId: Long?, body: UnitResultRequestBody): ExecutionResult<UnitResult> {
        // A non-null resultId redrafts that existing result, while null creates a fresh draft from
        // the same body.
        val result = resultId?.let { userTaskRepository.redraftTaskUnit(resultId, body) }
                ?: userTaskRepository.draftTaskUnit(body)

        return result
    }

    private fun draftExternalLink(resultId: Long?, body: UnitResultRequestBody): ExecutionResult<UnitResult> {
        val result = resultId?.let { userTaskRepository.redraftExternalLinkTaskUnit(resultId, body) }
                ?: userTaskRepository.draftExternalLinkTaskUnit(body)

        return result
    }

    suspend operator fun invoke(resultId: Long?, body: UnitResultRequestBody, isExternalLink: Boolean): ExecutionResult<UnitResult> {
        return withContext(Dispatchers.IO) {
            // For example, isExternalLink=true with resultId=5 calls
            // redraftExternalLinkTaskUnit(5, body).
            if (isExternalLink) {
                draftExternalLink(resultId, body)
            } else {
                draftDefault(resultId, body)
            }
        }
    }

}
