/*
 * Fetches one page of available communities, running the repository call on the IO dispatcher.
 */
package com.evrinex.core.community.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.community.model.Community
import com.evrinex.core.community.repository.CommunitiesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetAvailableCommunities(
    private val repository: CommunitiesRepository
) {
    /**
     * The page number goes to the repository unchecked, and its ExecutionResult comes back as is.
     */
    suspend operator fun invoke(page: Int): ExecutionResult<List<Community>> =
        withContext(Dispatchers.IO) { repository.getAvailableCommunities(page) }
}
