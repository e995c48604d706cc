/*
 * Converts ProfileEntity to and from JSON with a default Gson instance that is created lazily on
 * first use; ProfileCacheImpl uses it to store the profile as text.
 */
package com.evrinex.data.profile

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class ProfileDataParser {

    private val jsonAdapter: Gson by lazy {
        GsonBuilder().create()
    }

    fun toEntity(value: String): ProfileEntity? {
        val typeToken =
            object :
                TypeToken<ProfileEntity>() {}.type
        return jsonAdapter.fromJson<ProfileEntity>(value, typeToken)
    }

    fun toJson(item: ProfileEntity): String? {
        return jsonAdapter.toJson(item)
    }

}
