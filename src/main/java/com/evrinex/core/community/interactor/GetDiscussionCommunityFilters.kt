/*
 * Loads the list of community filters with no arguments, running the repository request on the IO
 * dispatcher.
 */
package com.evrinex.core.community.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.community.model.CommunityFilter
import com.evrinex.core.community.repository.CommunitiesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Interactor for getting the community filters used by discussions.
 */
class GetDiscussionCommunityFilters(
    private val repository: CommunitiesRepository
) {
    /**
     * Suspends the caller until the repository responds, then returns its ExecutionResult
     * untouched.
     */
    suspend operator fun invoke(): ExecutionResult<List<CommunityFilter>> =
        withContext(Dispatchers.IO) { repository.getDiscussionCommunityFilters() }
}
