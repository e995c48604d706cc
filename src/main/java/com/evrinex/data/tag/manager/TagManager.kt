/*
 * Reads cached tags as domain models, or an empty list when none are cached, and clears that
 * cache; it never calls the network.
 */
package com.evrinex.data.tag.manager

import androidx.annotation.Keep
import com.evrinex.core.tag.model.Tag
import com.evrinex.data.tag.cache.TagCache

@Keep
class TagManager constructor(
    private val tagsCache: TagCache
) {

    fun clearCache() {
        tagsCache.cleanAll()
    }

    fun getTags(): List<Tag> {
        return tagsCache.get()?.hydraCollection?.map { it.toModel() } ?: listOf()
    }
}
