/*
 * Converts a UserTaskEntity to and from JSON text with a plain Gson instance that has no factories
 * registered, built lazily on first use and reused afterwards.
 */
package com.evrinex.data.task.cache

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evrinex.data.task.entity.UserTaskEntity

class UserTaskCacheDataParser {

    private val jsonAdapter: Gson by lazy {
        GsonBuilder().create()
    }

    fun toEntity(value: String): UserTaskEntity? {
        return jsonAdapter.fromJson(value, UserTaskEntity::class.java)
    }

    fun toJson(item: UserTaskEntity): String? {
        return jsonAdapter.toJson(item)
    }

}
