package app.deeplink

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * Returns null on malformed JSON. Other exceptions from Gson still propagate.
 */
fun Gson.fromJsonOrNull(json: String?, clazz: Class<*>): Any? {
    return try {
        fromJson(json, clazz)
    } catch (e: JsonSyntaxException) {
        null
    }
}
