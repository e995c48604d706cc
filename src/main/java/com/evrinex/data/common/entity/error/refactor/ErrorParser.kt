/*
 * Parses an HTTP error body into an ErrorResponseEntity with Gson, then reduces that entity to a
 * single message for display.
 */
package com.evrinex.data.common.entity.error.refactor

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.ResponseBody

fun parseError(entity: ErrorResponseEntity?): String {
    entity ?: return ""
    return try {
        val builder = StringBuilder()
        entity.violations?.forEach { violation ->
            builder.append(violation.message)
            builder.append("\n")
        } ?: run {
            // forEach returns Unit, so this fallback runs only when violations is null: it returns
            // error_description, then description, then an empty string.
            return entity.error_description ?: entity.description ?: ""
        }
        // With violations [a, b] the text is "a\nb\n", so cutting at the first newline keeps only
        // "a".
        builder.toString().run {
            substring(0, indexOf("\n"))
        }
    } catch (e: Exception) {
        e.message ?: ""
    }
}

fun ResponseBody?.toEntity(): ErrorResponseEntity? {
    this ?: return null

    val gson: Gson = GsonBuilder().create()
    return try {
        // Any read or parse failure gives null instead of throwing.
        gson.fromJson(string(), ErrorResponseEntity::class.java)
    } catch (e: Exception) {
        null
    }
}
