/*
 * Unlinks a contact by id by handing the call to the repository on the IO dispatcher.
 */
package com.evrinex.core.torvefen.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.model.Contact
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnlinkContact (
    private val torveFenRepo: OpportunityManagerRepository
) {

    /**
     * Nothing is checked here, so an empty or unknown contactId reaches the repository, and its
     * ExecutionResult is returned unchanged.
     */
    suspend operator fun invoke(contactId: String): ExecutionResult<Contact> = withContext(Dispatchers.IO) {
        torveFenRepo.unlinkContact(contactId)
    }
}
