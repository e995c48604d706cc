/*
 * Converts flag reason collections to and from JSON text for the cache, sharing one lazily built
 * Gson instance.
 */
package com.evrinex.data.flag.cache

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.flag.entity.FlagReasonEntity

class FlagReasonCacheDataParser {
    private val jsonAdapter: Gson by lazy {
        GsonBuilder().create()
    }

    fun toEntity(value: String): HydraEntityCollection<FlagReasonEntity>? {
        // The anonymous TypeToken subclass keeps the generic element type, so items come back as
        // FlagReasonEntity.
        val gsonType = object : TypeToken<HydraEntityCollection<FlagReasonEntity>>() {}.type
        return jsonAdapter.fromJson(value, gsonType)
    }

    fun toJson(collection: HydraEntityCollection<FlagReasonEntity>): String? {
        return jsonAdapter.toJson(collection)
    }
}
