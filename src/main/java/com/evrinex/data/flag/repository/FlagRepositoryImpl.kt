/*
 * Runs flag actions against the remote service and serves flag reasons from the local cache when a
 * fresh copy exists. Flag and unflag calls convert the body to an entity, go through apiCall and
 * map the reply to Unit. getFlagReasons falls back to the service when the cache is absent,
 * expired or empty. It stores each successful reply before mapping it to models.
 */
package com.evrinex.data.flag.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.flag.model.FlagBody
import com.evrinex.core.flag.model.FlagReason
import com.evrinex.core.flag.repository.FlagRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.flag.cache.FlagReasonCache
import com.evrinex.data.flag.entity.toEntity

class FlagRepositoryImpl(private val flagReasonCache: FlagReasonCache, private val service: EvrinexService) : FlagRepository {

    override fun flagComment(id: Long, body: FlagBody): ExecutionResult<Unit> {
        return apiCall {
            service.flagComment(id, body.toEntity())
        }.toResource { _: Unit? -> }
    }

    override fun flagDiscussion(id: Long, body: FlagBody): ExecutionResult<Unit> {
        return apiCall {
            service.flagDiscussion(id, body.toEntity())
        }.toResource { _: Unit? -> }
    }

    override fun getFlagReasons(): ExecutionResult<List<FlagReason>> {
        // First check if there is a string in database for flag reasons
        if (flagReasonCache.isCached() && !flagReasonCache.isExpired()) {
            val hydraCollection = flagReasonCache.get()?.hydraCollection
            // A missing collection falls through to the network request instead of returning an
            // empty success.
            if (hydraCollection != null) {
                return ExecutionResult.Success(hydraCollection.map { it.toModel() })
            }
        }

        return apiCall {
            service.getFlagReasons()
        }.toResource {
            // The cache stamps its own expiry on the collection before storing it.
            flagReasonCache.put(it)
            it.hydraCollection.map { b -> b.toModel() }
        }
    }

    override fun unFlagComment(id: Long): ExecutionResult<Unit> {
        return apiCall {
            service.unFlagComment(id)
        }.toResource { _: Unit? -> }
    }

    override fun unFlagDiscussion(id: Long): ExecutionResult<Unit> {
        return apiCall {
            service.unFlagDiscussion(id)
        }.toResource { _: Unit? -> }
    }

}
