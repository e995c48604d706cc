/*
 * Removes one activity log event through the opportunity manager repository, running the call on
 * the IO dispatcher and returning the repository's result unchanged.
 */
package com.evrinex.core.torvefen.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Delete activity event by id.
 */
class DeleteActivityEvent(private val torveFenRepo: OpportunityManagerRepository) {

    suspend operator fun invoke(eventId: String): ExecutionResult<Unit> {
        return withContext(Dispatchers.IO) {
            torveFenRepo.deleteActivityLogEvent(eventId)
        }
    }
}
