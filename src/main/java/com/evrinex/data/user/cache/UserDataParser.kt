/*
 * Turns a UserEntity into JSON and back with one Gson instance, built on first use with default
 * settings.
 */
package com.evrinex.data.user.cache

import com.evrinex.data.user.entity.UserEntity
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class UserDataParser {

    private val jsonAdapter: Gson by lazy {
        GsonBuilder().create()
    }

    fun toEntity(value: String): UserEntity? {
        val typeToken =
            object :
                TypeToken<UserEntity>() {}.type
        // Malformed JSON makes Gson throw instead of returning null.
        return jsonAdapter.fromJson<UserEntity>(value, typeToken)
    }

    fun toJson(item: UserEntity): String? {
        return jsonAdapter.toJson(item)
    }
}
