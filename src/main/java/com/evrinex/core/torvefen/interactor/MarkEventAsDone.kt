/*
 * Marks an activity event as done by passing its id to the repository's markLogAsDone on the IO
 * dispatcher.
 */
package com.evrinex.core.torvefen.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.model.ActivityEvent
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkEventAsDone (
    private val torveFenRepo: OpportunityManagerRepository
) {
    /**
     * The id goes through unchecked, and the repository's ExecutionResult is returned as is.
     */
    suspend operator fun invoke(eventId: String): ExecutionResult<ActivityEvent> = withContext(Dispatchers.IO) {
        torveFenRepo.markLogAsDone(eventId)
    }
}
