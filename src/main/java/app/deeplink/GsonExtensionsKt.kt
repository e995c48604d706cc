/*
 * Parses JSON with Gson, returning null instead of throwing on malformed input.
 */
package app.deeplink

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

fun <T> Gson.fromJsonOrNull(json: String?, clazz: Class<T>): T? {
    return try {
        fromJson(json, clazz)
    } catch (e: JsonSyntaxException) {
        null
    }
}
