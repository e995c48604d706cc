/*
 * Returns tags from a local cache while it is fresh and otherwise fetches them from the remote
 * service, storing each fetched collection back into the cache.
 */
package com.evrinex.data.tag

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.tag.model.Tag
import com.evrinex.core.tag.repository.TagsRepository
import com.evrinex.data.EvrinexService
import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.common.network.refactor.apiCall
import com.evrinex.data.tag.cache.TagCache
import com.evrinex.data.tag.entity.TagEntity

class TagsRepositoryImpl constructor(
    private val tagCache: TagCache,
    private val service: EvrinexService,
) : TagsRepository {

    override fun getTags(): ExecutionResult<List<Tag>> =
        if (tagCache.isCached().not() || tagCache.isExpired()) {
            performApiCall()
        } else {
            // A null from the cache read, such as a missing row, falls back to the network instead
            // of returning an empty list.
            tagCache.get()?.hydraCollection?.map { it.toModel() }?.let { tags ->
                ExecutionResult.Success(tags)
            } ?: performApiCall()
        }

    private fun performApiCall(): ExecutionResult<List<Tag>> =
        apiCall { service.getTags() }
            .toResource { collectionOfTags -> performApiCall(collectionOfTags) }

    private fun performApiCall(collectionOfTags: HydraEntityCollection<TagEntity>): List<Tag> {
        tagCache.put(collectionOfTags)
        return collectionOfTags.hydraCollection.map { it.toModel() }
    }
}
