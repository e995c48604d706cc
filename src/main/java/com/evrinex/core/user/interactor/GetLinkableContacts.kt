/*
 * Searches for linkable contacts through the opportunity manager repository. Invoking the object
 * with a query fetches the first page, and loadMore fetches a later page from a URL. Both calls
 * run on the IO dispatcher.
 */
package com.evrinex.core.user.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import com.evrinex.core.user.model.LinkableContactsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLinkableContacts(private val opportunityManagerRepository: OpportunityManagerRepository) {
  suspend operator fun invoke(searchQuery: String): ExecutionResult<LinkableContactsResponse> =
    withContext(Dispatchers.IO) {
      opportunityManagerRepository.getLinkableContacts(searchQuery)
    }
  
  /**
   * Only the URL reaches the repository; the search query is not passed again.
   */
  suspend fun loadMore(nextUrl: String): ExecutionResult<LinkableContactsResponse> =
    withContext(Dispatchers.IO) {
      opportunityManagerRepository.getMoreLinkableContacts(nextUrl)
    }
}
