/*
 * Serves program records to the core layer. The full list is answered from the local cache while
 * it holds an unexpired entry; otherwise it is fetched from the service, and the response refills
 * the cache. A lookup by id always calls the service and never touches the cache.
 */
package com.evrinex.data.program.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.program.repository.TaskProgramsRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.program.cache.BraraNiaCache
import com.evrinex.data.program.entity.BraraNiaEntity

class TaskProgramsRepositoryImpl(
    private val braraNiaCache: BraraNiaCache,
    private val service: EvrinexService
) : TaskProgramsRepository {

    override fun getBraraNiaById(id: Long): ExecutionResult<BraraNia> =
        apiCall { service.getBraraNiaById(id) }.toResource {
            it.toModel()
        }

    override fun getTaskPrograms(): ExecutionResult<List<BraraNia>> {
        val isCacheValid = braraNiaCache.isCached() && !braraNiaCache.isExpired()

        if (isCacheValid) {
            val collection = braraNiaCache.get()?.hydraCollection

            // If the cache reports valid but yields no collection, execution falls through to the
            // network call rather than answering with an empty list.
            if (collection != null) {
                return ExecutionResult.Success(collection.map { it.toModel() })
            }
        }

        return apiCall { service.getTaskPrograms() }.toResource { collection ->
            braraNiaCache.put(collection)
            collection.hydraCollection.map { it.toModel() }
        }
    }
}
