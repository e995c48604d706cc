/*
 * Turns a badge collection into JSON text and back with one lazily built Gson instance, which the
 * badge cache uses for storage.
 */
package com.evrinex.data.badge.cache

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.evrinex.data.badge.entity.BadgeItemEntity
import com.evrinex.data.common.entity.HydraEntityCollection

class BadgesCacheDataParser {

    private val jsonAdapter by lazy {
        GsonBuilder().create()
    }

    fun toEntity(value: String): HydraEntityCollection<BadgeItemEntity>? {
        // The TypeToken keeps the generic type, so Gson builds BadgeItemEntity items rather than
        // untyped maps.
        val type = object : TypeToken<HydraEntityCollection<BadgeItemEntity>>() {}.type
        return jsonAdapter.fromJson(value, type)
    }

    fun toJson(item: HydraEntityCollection<BadgeItemEntity>): String? {
        return jsonAdapter.toJson(item)
    }
}
