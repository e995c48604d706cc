/*
 * Fetches one page of user-task search results as a list, with the repository call on IO.
 */
package com.evrinex.core.search.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.search.SearchRepository
import com.evrinex.core.search.model.SearchResultUserTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSearchResultsUserTask(private val repository: SearchRepository) {
    /**
     * Nothing is caught here, so the repository's result or exception reaches the caller directly.
     */
    suspend fun invoke(searchQuery: String, page: Int): ExecutionResult<List<SearchResultUserTask>> =
        withContext(Dispatchers.IO) { repository.searchUserTask(searchQuery, page) }
}
