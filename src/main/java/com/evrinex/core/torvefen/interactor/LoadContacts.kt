/*
 * Loads pages of contacts on the IO dispatcher: one invoke takes LoadContactsParams for the first
 * page, the other takes a nextUrl for later pages, and both return the repository's
 * ExecutionResult as is.
 */
package com.evrinex.core.torvefen.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.model.ContactsResponse
import com.evrinex.core.torvefen.model.LoadContactsParams
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadContacts(
    private val torveFenRepo: OpportunityManagerRepository
) {

    suspend operator fun invoke(loadContactsParams: LoadContactsParams): ExecutionResult<ContactsResponse> =
        withContext(Dispatchers.IO) {
            torveFenRepo.loadContacts(loadContactsParams)
        }

    suspend operator fun invoke(nextUrl: String): ExecutionResult<ContactsResponse> =
        withContext(Dispatchers.IO) {
            torveFenRepo.loadMoreContacts(nextUrl)
        }
}
