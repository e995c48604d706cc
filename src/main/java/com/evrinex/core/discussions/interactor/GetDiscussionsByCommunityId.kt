/*
 * Loads one page of a community's discussions through the repository on the IO dispatcher and
 * returns its result unchanged.
 */
package com.evrinex.core.discussions.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.discussions.model.Discussion
import com.evrinex.core.discussions.repository.DiscussionsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDiscussionsByCommunityId(private val repository: DiscussionsRepository) {
    suspend fun execute(communityId: Long, page: Int): ExecutionResult<List<Discussion>> =
        withContext(Dispatchers.IO) {
            // Unlike GetAvailableDiscussions, the community comes before the page here.
            repository.getDiscussionsByCommunityId(communityId, page)
        }
}
