/*
 * Fetches one page of user search results for a query, with the repository call run on IO.
 */
package com.evrinex.core.search.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.search.SearchRepository
import com.evrinex.core.search.model.SearchResultUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSearchResultsUser(private val repository: SearchRepository) {
    /**
     * The page value goes to the repository without any check here.
     */
    suspend fun invoke(searchQuery: String, page: Int): ExecutionResult<SearchResultUser> =
        withContext(Dispatchers.IO) { repository.searchUser(searchQuery, page) }
}
