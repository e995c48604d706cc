/*
 * Sends like and unlike requests for comments, discussions and messages through the service, with
 * one call per method, each keyed by the item's id.
 */
package com.evrinex.data.like.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.like.LikesRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall

class LikesRepositoryImpl(private val service: EvrinexService) : LikesRepository {

    /**
     * Each call is wrapped in apiCall, and its possibly null Unit payload is mapped to Unit, so
     * the result carries no data beyond Unit.
     */
    override fun likeComment(id: Long): ExecutionResult<Unit> {
        return apiCall { service.likeComment(id) }.toResource { _: Unit? -> Unit }
    }

    override fun likeDiscussion(id: Long): ExecutionResult<Unit> {
        return apiCall { service.likeDiscussion(id) }.toResource { _: Unit? -> Unit }
    }

    override fun likeMessage(id: Long): ExecutionResult<Unit> {
        return apiCall { service.likeMessage(id) }.toResource { _: Unit? -> Unit }
    }

    /**
     * The unlike methods mirror the like methods and differ only in the service endpoint they
     * call.
     */
    override fun unlikeComment(id: Long): ExecutionResult<Unit> {
        return apiCall { service.unlikeComment(id) }.toResource { _: Unit? -> Unit }
    }

    override fun unlikeDiscussion(id: Long): ExecutionResult<Unit> {
        return apiCall { service.unlikeDiscussion(id) }.toResource { _: Unit? -> Unit }
    }

    override fun unlikeMessage(id: Long): ExecutionResult<Unit> {
        return apiCall { service.unlikeMessage(id) }.toResource { _: Unit? -> Unit }
    }
}
