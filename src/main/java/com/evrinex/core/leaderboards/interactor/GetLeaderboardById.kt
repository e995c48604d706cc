/*
 * Loads one leaderboard by its string id through LeaderboardsRepository, running the call on the
 * IO dispatcher rather than the caller's.
 */
package com.evrinex.core.leaderboards.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.leaderboards.model.Leaderboard
import com.evrinex.core.leaderboards.repository.LeaderboardsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetLeaderboardById(
    private val leaderboardsRepository: LeaderboardsRepository
) {

    /**
     * Suspends until the repository returns and passes its result through unchanged.
     */
    suspend fun execute(id: String): ExecutionResult<Leaderboard> = withContext(Dispatchers.IO) {
        leaderboardsRepository.getLeaderboardById(id)
    }
}
