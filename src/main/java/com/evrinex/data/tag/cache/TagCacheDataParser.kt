/*
 * Converts a tag collection to and from JSON with one lazily built Gson instance.
 */
package com.evrinex.data.tag.cache

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.tag.entity.TagEntity

class TagCacheDataParser {

    private val jsonAdapter: Gson by lazy {
        GsonBuilder().create()
    }

    fun toEntity(value: String): HydraEntityCollection<TagEntity>? {
        // The anonymous TypeToken keeps the generic element type that erasure would drop, so Gson
        // builds TagEntity items.
        val type = object : TypeToken<HydraEntityCollection<TagEntity>>() {}.type
        return jsonAdapter.fromJson<HydraEntityCollection<TagEntity>>(value, type)
    }

    fun toJson(collection: HydraEntityCollection<TagEntity>): String? {
        return jsonAdapter.toJson(collection)
    }

}
