/*
 * Fetches one page of leaderboards on the IO dispatcher, optionally limited to a community.
 */
package com.evrinex.core.leaderboards.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.leaderboards.model.Leaderboard
import com.evrinex.core.leaderboards.repository.LeaderboardsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLeaderboards(private val leaderboardsRepository: LeaderboardsRepository) {

    /**
     * communityId defaults to null but page has no default, so callers leaving out communityId
     * must pass page by name.
     */
    suspend operator fun invoke(communityId: Long? = null, page: Int): ExecutionResult<List<Leaderboard>> =
        withContext(Dispatchers.IO) { leaderboardsRepository.getLeaderboards(communityId, page) }
}
