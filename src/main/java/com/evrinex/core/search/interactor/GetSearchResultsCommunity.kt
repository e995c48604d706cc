/*
 * Use case that runs a community search for a query and page. It switches to Dispatchers.IO so the
 * repository call stays off the caller's dispatcher, and returns the ExecutionResult as is.
 */
package com.evrinex.core.search.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.search.SearchRepository
import com.evrinex.core.search.model.SearchResultCommunity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSearchResultsCommunity(
    private val repository: SearchRepository,
) {
    suspend operator fun invoke(
        searchQuery: String,
        page: Int
    ): ExecutionResult<SearchResultCommunity> = withContext(Dispatchers.IO) {
        repository.searchCommunity(searchQuery, page)
    }
}
