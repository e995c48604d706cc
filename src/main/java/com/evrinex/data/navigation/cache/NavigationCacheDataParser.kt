/*
 * Converts a navigation collection to and from JSON with one Gson instance, built lazily on first
 * use with the factory from createNavigationTypeAdapter registered.
 */
package com.evrinex.data.navigation.cache

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.navigation.NavigationEntity
import com.evrinex.data.navigation.createNavigationTypeAdapter

class NavigationCacheDataParser {
    private val jsonAdapter: Gson by lazy {

        GsonBuilder()
            .registerTypeAdapterFactory(createNavigationTypeAdapter())
            .create()
    }

    /**
     * The TypeToken keeps the generic element type, so Gson builds NavigationEntity items instead
     * of maps; malformed JSON yields null instead of an exception.
     */
    fun toEntity(value: String): HydraEntityCollection<NavigationEntity>? {
        val type = object :
            TypeToken<HydraEntityCollection<NavigationEntity>>() {}.type

        return try {
            jsonAdapter.fromJson(value, type)
        } catch (ex: JsonParseException) {
            null
        }
    }

    fun toJson(item: HydraEntityCollection<NavigationEntity>): String {
        return jsonAdapter.toJson(item)
    }
}
