/*
 * Runs a preview search for a query on the IO dispatcher and returns the repository's result as
 * is.
 */
package com.evrinex.core.search.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.search.SearchRepository
import com.evrinex.core.search.model.SearchResultPreview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSearchResultsPreview(private val repository: SearchRepository) {
    /**
     * The caller suspends while the repository call runs on IO.
     */
    suspend fun invoke(searchQuery: String): ExecutionResult<List<SearchResultPreview>> =
        withContext(Dispatchers.IO) { repository.search(searchQuery) }
}
