/*
 * Converts notification preferences to and from JSON with a lazily created Gson instance, so the
 * notification config cache can store them as a string column.
 */
package com.evrinex.data.settings.cache

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.evrinex.data.settings.entity.PreferencesEntity

class NotificationCacheDataParser {

    private val jsonAdapter: Gson by lazy { GsonBuilder().create() }

    fun toEntity(value: String): PreferencesEntity? {
        val type = object : TypeToken<PreferencesEntity>() {}.type
        return jsonAdapter.fromJson(value, type)
    }

    fun toJson(item: PreferencesEntity): String? = jsonAdapter.toJson(item)

}
