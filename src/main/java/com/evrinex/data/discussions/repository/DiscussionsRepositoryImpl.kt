/*
 * Implements the discussions repository on top of EvrinexService. Each method runs one service
 * call inside apiCall, then uses toResource to map the response entity to a core Discussion model,
 * a list of them, or Unit. The class holds no state besides the service, so its calls need no set
 * order.
 */
package com.evrinex.data.discussions.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.discussions.model.Discussion
import com.evrinex.core.discussions.model.DiscussionBody
import com.evrinex.core.discussions.repository.DiscussionsRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.discussions.entity.toEntity

class DiscussionsRepositoryImpl(private val service: EvrinexService) : DiscussionsRepository {

    override fun createDiscussion(body: DiscussionBody): ExecutionResult<Discussion> =
        apiCall { service.createDiscussion(body.toEntity()) }
            .toResource { entity ->
                entity.toModel()
            }

    /**
     * The page number and community ids are passed to the service unchanged, and only the
     * hydraCollection items of the response are turned into models.
     */
    override fun getAvailableDiscussions(
        page: Int,
        communities: List<Long>,
    ): ExecutionResult<List<Discussion>> =
        apiCall { service.getAvailableDiscussions(page, communities) }
            .toResource { collection ->
                collection.hydraCollection.map { entity -> entity.toModel() }
            }

    override fun getDiscussionById(discussionId: Long): ExecutionResult<Discussion> =
        apiCall { service.getDiscussionById(discussionId) }
            .toResource { entity ->
                entity.toModel()
            }

    override fun getDiscussionsByCommunityId(
        communityId: Long,
        page: Int,
    ): ExecutionResult<List<Discussion>> =
        apiCall { service.getDiscussionsByCommunityId(communityId, page) }
            .toResource { collection ->
                collection.hydraCollection.map { entity -> entity.toModel() }
            }

    /**
     * The mapper ignores the response body, which may be null, and yields Unit.
     */
    override fun markAsRead(discussionId: Long): ExecutionResult<Unit> =
        apiCall { service.markDiscussionAsRead(discussionId) }
            .toResource { _: Unit? -> }
}
