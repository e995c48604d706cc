package com.evrinex.data.program.cache

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.program.entity.BraraNiaEntity

class BraraNiaCacheDataParser {

    /**
     * One Gson instance is built on first use and reused for every conversion.
     */
    private val jsonAdapter by lazy {
        GsonBuilder().create()
    }

    fun toEntity(value: String): HydraEntityCollection<BraraNiaEntity>? {
        // An anonymous TypeToken keeps the generic element type, so items parse as
        // BraraNiaEntity rather than untyped maps.
        val type = object : TypeToken<HydraEntityCollection<BraraNiaEntity>>() {}.type
        return jsonAdapter.fromJson(value, type)
    }

    fun toJson(collection: HydraEntityCollection<BraraNiaEntity>): String? {
        return jsonAdapter.toJson(collection)

    }
}
