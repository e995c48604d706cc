/*
 * Use case that switches to Dispatchers.IO and asks OpportunityManagerRepository to add an
 * activity note for a user, returning the repository's ExecutionResult of ActivityEvent unchanged.
 * Both nullable arguments are passed through unchecked.
 */
package com.evrinex.core.torvefen.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.model.ActivityEvent
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddActivityEvent(private val torveFenRepo: OpportunityManagerRepository) {
    suspend operator fun invoke(userId: String?, message: String?): ExecutionResult<ActivityEvent> =  withContext(Dispatchers.IO) {
        torveFenRepo.addActivityNote(userId, message)
    }
}
