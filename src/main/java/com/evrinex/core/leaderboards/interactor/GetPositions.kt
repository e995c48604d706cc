/*
 * Retrieves one page of positions within a rank of a leaderboard through LeaderboardsRepository on
 * the IO dispatcher.
 */
package com.evrinex.core.leaderboards.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.leaderboards.model.Position
import com.evrinex.core.leaderboards.repository.LeaderboardsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPositions(
    private val leaderboardsRepository: LeaderboardsRepository
) {

    suspend fun execute(leaderboardId: String, rankId: Long, filters: List<String>, page: Int): ExecutionResult<List<Position>> =
        withContext(Dispatchers.IO) {
            // Arguments are forwarded in the same order; filters here is non-null, unlike in
            // GetRanks.
            leaderboardsRepository.getPositionsByRankId(leaderboardId, rankId, filters, page)
        }
}
