/*
 * Implements the core LeaderboardsRepository on top of EvrinexService. Each method fetches
 * leaderboard, rank or position entities and converts them to core models. List methods pass
 * currentPage straight to the service and map every element of the returned hydraCollection in
 * order. The class holds no state beyond the injected service.
 */
package com.evrinex.data.leaderboards.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.leaderboards.model.Leaderboard
import com.evrinex.core.leaderboards.model.Position
import com.evrinex.core.leaderboards.model.Rank
import com.evrinex.core.leaderboards.repository.LeaderboardsRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.leaderboards.entity.LeaderboardEntity
import com.evrinex.data.leaderboards.entity.PositionEntity
import com.evrinex.data.leaderboards.entity.RankEntity

/**
 * Adapts EvrinexService calls into ExecutionResult values; every method wraps the request in
 * apiCall and maps entities to core models inside toResource.
 */
internal class LeaderboardsRepositoryImpl(
    private val service: EvrinexService
) : LeaderboardsRepository {

    /**
     * Single lookup: the one entity returned for leaderboardId is converted with its own toModel,
     * with no list handling.
     */
    override fun getLeaderboardById(leaderboardId: String): ExecutionResult<Leaderboard> =
        apiCall { service.getLeaderboardById(leaderboardId) }
            .toResource { it.toModel() }

    /**
     * campaignId is forwarded as given, including null. The resulting list keeps the order of
     * hydraCollection, with one model per entity.
     */
    override fun getLeaderboards(campaignId: Long?, currentPage: Int): ExecutionResult<List<Leaderboard>> =
        apiCall { service.getLeaderboards(campaignId, currentPage) }
            .toResource { it.hydraCollection.map { leaderboard -> leaderboard.toModel() } }

    /**
     * Unlike the rank query, fields is non-null here and is passed through unchanged together with
     * leaderboardId and rankId.
     */
    override fun getPositionsByRankId(
        leaderboardId: String,
        rankId: Long,
        fields: List<String>,
        currentPage: Int
    ): ExecutionResult<List<Position>> =
        apiCall { service.getPositionsByRankId(leaderboardId, rankId, fields, currentPage) }
            .toResource { it.hydraCollection.map { position -> position.toModel() } }

    /**
     * A null fields list is sent as an empty list through orEmpty, so the service always receives
     * a non-null list.
     */
    override fun getRanksByLeaderboardId(
        leaderboardId: String,
        fields: List<String>?,
        currentPage: Int
    ): ExecutionResult<List<Rank>> =
        apiCall { service.getRanksByLeaderboardId(leaderboardId, fields.orEmpty(), currentPage) }
            .toResource { it.hydraCollection.map { rank -> rank.toModel() } }
}
