/*
 * Fetches the repository's local contacts on the IO dispatcher; it returns a plain List, not an
 * ExecutionResult, so any exception reaches the caller.
 */
package com.evrinex.core.torvefen.interactor

import com.evrinex.core.torvefen.model.LocalContact
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImportContactsLocal(private val repository: OpportunityManagerRepository) {
    suspend operator fun invoke(): List<LocalContact> = withContext(Dispatchers.IO) {
        repository.importContactsLocal()
    }
}
