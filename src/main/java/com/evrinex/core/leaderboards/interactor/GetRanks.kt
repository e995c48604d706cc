/*
 * Retrieves one page of ranks for a leaderboard id through LeaderboardsRepository on the IO
 * dispatcher.
 */
package com.evrinex.core.leaderboards.interactor

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.leaderboards.model.Rank
import com.evrinex.core.leaderboards.repository.LeaderboardsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetRanks(
    private val leaderboardsRepository: LeaderboardsRepository
) {

    /**
     * filters defaults to null and page follows it, so page must be named when filters is left
     * out.
     */
    suspend fun execute(id: String, filters: List<String>? = null, page: Int): ExecutionResult<List<Rank>> = withContext(Dispatchers.IO) {
        leaderboardsRepository.getRanksByLeaderboardId(id, filters, page)
    }
}
