/*
 * Searches for linkable users through the opportunity manager repository. Invoking the object with
 * a query fetches the first page, and loadMore fetches a later page from a URL. Both calls run on
 * the IO dispatcher.
 */
package com.evrinex.core.user.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.repository.OpportunityManagerRepository
import com.evrinex.core.user.model.LinkableUsersResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLinkableUsers(private val opportunityManagerRepository: OpportunityManagerRepository) {
  suspend operator fun invoke(searchQuery: String): ExecutionResult<LinkableUsersResponse> =
    withContext(Dispatchers.IO) {
      opportunityManagerRepository.getLinkableUsers(searchQuery)
    }
  
  /**
   * Only the URL reaches the repository; the search query is not passed again.
   */
  suspend fun loadMore(nextUrl: String): ExecutionResult<LinkableUsersResponse> =
    withContext(Dispatchers.IO) {
      opportunityManagerRepository.getMoreLinkableUsers(nextUrl)
    }
}
