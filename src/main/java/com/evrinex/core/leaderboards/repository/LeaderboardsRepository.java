/*
 * Declares leaderboard reads that narrow in steps: leaderboards by category, one leaderboard by
 * string id, its ranks, then the positions within a rank.
 */
package com.evrinex.core.leaderboards.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.leaderboards.model.Leaderboard;
import com.evrinex.core.leaderboards.model.Position;
import com.evrinex.core.leaderboards.model.Rank;

import java.util.List;

public interface LeaderboardsRepository {
    ExecutionResult<List<Leaderboard>> getLeaderboards(Long categoryId, int sortByEnum);
    ExecutionResult<Leaderboard> getLeaderboardById(String leaderboardId);
    ExecutionResult<List<Rank>> getRanksByLeaderboardId(String leaderboardId, List<String> filters, int sortByEnum);
    /**
     * Needs both the leaderboard's string id and the rank's numeric id, and takes filters and a
     * sort code in the same form as the rank query.
     */
    ExecutionResult<List<Position>> getPositionsByRankId(String leaderboardId, long rankId, List<String> filters, int sortByEnum);
}
