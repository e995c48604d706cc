/*
 * Converts ConfigurationEntity to and from JSON with a default Gson, whose keys are the property
 * names.
 */
package com.evrinex.data.config.cache

import com.google.gson.GsonBuilder
import com.evrinex.data.config.entity.ConfigurationEntity

class ConfigCacheDataParser {
    /**
     * Created on first use, then shared.
     */
    private val jsonAdapter by lazy { GsonBuilder().create() }

    fun toEntity(value: String): ConfigurationEntity? {
        return jsonAdapter.fromJson(value, ConfigurationEntity::class.java)
    }

    fun toJson(item: ConfigurationEntity): String? {
        return jsonAdapter.toJson(item)
    }
}
