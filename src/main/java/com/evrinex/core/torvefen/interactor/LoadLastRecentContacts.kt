/*
 * Loads recent contacts by handing the call to the repository on the IO dispatcher and returning
 * its ExecutionResult unchanged.
 */
package com.evrinex.core.torvefen.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.model.Contact
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadLastRecentContacts (
    private val torveFenRepo: OpportunityManagerRepository
) {
    /**
     * Callers use the instance like a function and stay suspended until the repository call
     * finishes.
     */
    suspend operator fun invoke(): ExecutionResult<List<Contact>> = withContext(Dispatchers.IO) { torveFenRepo.loadLastRecentContacts()
    }
}
