/*
 * Deletes one contact by id through the repository, moving the call onto the IO dispatcher and
 * returning the repository's result as is.
 */
package com.evrinex.core.torvefen.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteContact(private val torveFenRepo: OpportunityManagerRepository) {
    suspend operator fun invoke(contactId: String): ExecutionResult<Unit> {
        return withContext(Dispatchers.IO) {
            torveFenRepo.deleteContact(contactId)
        }
    }
}
