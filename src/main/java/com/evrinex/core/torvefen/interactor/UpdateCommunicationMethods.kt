/*
 * Sends a user id and a list of communication methods to the repository on the IO dispatcher and
 * returns its result.
 */
package com.evrinex.core.torvefen.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.model.CommunicationMethod
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCommunicationMethods (
    private val torveFenRepo: OpportunityManagerRepository
) {
    /**
     * The list is passed as given, so an empty list reaches the repository too, and its
     * ExecutionResult is returned without change.
     */
    suspend operator fun invoke(userId: String, methods: List<CommunicationMethod>): ExecutionResult<List<CommunicationMethod>> = withContext(Dispatchers.IO) {
        torveFenRepo.updateCommunicationMethods(userId, methods)
    }
}
