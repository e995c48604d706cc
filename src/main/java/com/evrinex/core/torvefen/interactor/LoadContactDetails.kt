/*
 * Loads one contact by id through the repository on the IO dispatcher and passes its
 * ExecutionResult back as is.
 */
package com.evrinex.core.torvefen.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.model.Contact
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadContactDetails(
    private val torveFenRepo: OpportunityManagerRepository
) {
    suspend operator fun invoke(id: String): ExecutionResult<Contact> =
        withContext(Dispatchers.IO) {
            torveFenRepo.loadContact(id)
        }
}
