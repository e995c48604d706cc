/*
 * Fetches a page of featured communities, with the same page-based shape as
 * GetAvailableCommunities but a different repository method.
 */
package com.evrinex.core.community.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.community.model.Community
import com.evrinex.core.community.repository.CommunitiesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case to fetch a page of featured communities.
 */
class GetFeaturedCommunities(
    private val repository: CommunitiesRepository
) {
    /**
     * Runs on the IO dispatcher, and the page value is forwarded without range checks.
     */
    suspend operator fun invoke(page: Int): ExecutionResult<List<Community>> =
        withContext(Dispatchers.IO) { repository.getFeaturedCommunities(page) }
}
