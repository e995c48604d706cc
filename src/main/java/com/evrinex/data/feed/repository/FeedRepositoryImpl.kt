/*
 * Fetches feed items and feed filter options from EvrinexService and converts the response
 * entities into core models. Each method wraps one service request in apiCall and turns its result
 * into an ExecutionResult through toResource. Paged feed responses are unwrapped from their
 * hydraCollection before mapping, while the filter response is mapped directly as a list.
 */
package com.evrinex.data.feed.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.feed.refactor.model.FeedFilterItem
import com.evrinex.core.feed.refactor.model.FeedItem
import com.evrinex.core.feed.repository.FeedRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.feed.entity.FeedFilterItemEntity
import com.evrinex.data.feed.entity.FeedItemEntity

class FeedRepositoryImpl(
    private val service: EvrinexService
) : FeedRepository {

    override fun fetchFeedItems(
        after: Long?,
        limit: Int,
        types: List<String>
    ): ExecutionResult<List<FeedItem>> {
        // Entries of hydraCollection are converted one by one, keeping their order; after, limit
        // and types go to the service unchanged.
        return apiCall { service.getFeedItems(after, limit, types) }
            .toResource { it.hydraCollection.map(FeedItemEntity::toModel) }
    }

    override fun getFeedFilterItems(): ExecutionResult<List<FeedFilterItem>> {
        return apiCall { service.getFeedFilterItems() }
            .toResource { it.map(FeedFilterItemEntity::toModel) }
    }

    override fun ownFeed(page: Int, types: List<String>): ExecutionResult<List<FeedItem>> {
        // Unlike fetchFeedItems, this passes no owner: the endpoint serves the own feed.
        return apiCall { service.getOwnFeed(page = page, type = types) }
            .toResource { it.hydraCollection.map(FeedItemEntity::toModel) }
    }
}
