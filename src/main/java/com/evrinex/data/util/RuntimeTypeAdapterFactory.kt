/*
 * Gson asks this factory for adapters through create, and it answers only for the exact base type.
 * registerSubtype fills two mirrored maps, and create snapshots them into label and class lookups
 * of delegate adapters, so every subtype must be registered before Gson first asks for the base
 * type's adapter. Reading parses a JSON tree, takes the label and hands the tree to that label's
 * delegate; writing finds the delegate by the value's class and puts the label in front of its
 * fields.
 */
package com.evrinex.data.util

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes a polymorphic [baseType]: the JSON field [typeFieldName] holds a label, and each
 * label names one registered subtype. A label that matches no subtype fails the read with a
 * JsonParseException. The label field is dropped before the subtype is read unless [maintainType]
 * is true, in which case the subtype also sees it.
 */
class RuntimeTypeAdapterFactory<T : Any> private constructor(
    private val baseType: Class<*>,
    private val typeFieldName: String,
    private val maintainType: Boolean,
) : TypeAdapterFactory {

    /**
     * Kept one-to-one with subtypeToLabel; insertion order is registration order.
     */
    private val labelToSubtype = LinkedHashMap<String, Class<*>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        // A repeated class or label throws IllegalArgumentException and leaves both maps
        // unchanged.
        require(!subtypeToLabel.containsKey(type) && !labelToSubtype.containsKey(label)) {
            "types and labels must be unique"
        }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Null tells Gson to try other factories; a subtype requested on its own is not matched,
        // since only the exact raw class counts.
        if (type.rawType != baseType) return null
        val jsonElementAdapter = gson.getAdapter(JsonElement::class.java)
        val labelToDelegate = LinkedHashMap<String, TypeAdapter<*>>()
        val subtypeToDelegate = LinkedHashMap<Class<*>, TypeAdapter<*>>()
        for ((label, subtype) in labelToSubtype) {
            // getDelegateAdapter skips this factory, so each subtype gets the adapter Gson would
            // use without it.
            val delegate = gson.getDelegateAdapter(this, TypeToken.get(subtype))
            labelToDelegate[label] = delegate
            subtypeToDelegate[subtype] = delegate
        }
        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R? {
                val jsonElement = jsonElementAdapter.read(reader)
                if (jsonElement == null || jsonElement.isJsonNull) return null
                val labelElement = if (maintainType) {
                    jsonElement.asJsonObject.get(typeFieldName)
                } else {
                    // remove takes the label out of the tree itself, so {"type":"circle","r":2}
                    // reaches the delegate as {"r":2}; a missing field gives null and the
                    // exception below.
                    jsonElement.asJsonObject.remove(typeFieldName)
                } ?: throw JsonParseException(
                    "cannot deserialize $baseType because it does not define a field named $typeFieldName"
                )
                val label = labelElement.asString
                @Suppress("UNCHECKED_CAST")
                val delegate = labelToDelegate[label] as TypeAdapter<R>? ?: throw JsonParseException(
                    "cannot deserialize $baseType subtype named $label; did you forget to register a subtype?"
                )
                return delegate.fromJsonTree(jsonElement)
            }

            override fun write(out: JsonWriter, value: R?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                // Lookup is by exact runtime class, so an instance of an unregistered subclass of
                // a registered subtype throws.
                val srcType = value.javaClass
                val label = subtypeToLabel[srcType]
                @Suppress("UNCHECKED_CAST")
                val delegate = subtypeToDelegate[srcType] as TypeAdapter<R>? ?: throw JsonParseException(
                    "cannot serialize ${srcType.name}; did you forget to register a subtype?"
                )
                val jsonObject = delegate.toJsonTree(value).asJsonObject
                if (maintainType) {
                    Streams.write(jsonObject, out)
                    return
                }
                // A fresh object lets the label come first, e.g. {"type":"circle","r":2}, ahead of
                // the delegate's fields.
                val clone = JsonObject()
                if (jsonObject.has(typeFieldName)) {
                    throw JsonParseException(
                        "cannot serialize ${srcType.name} because it already defines a field named $typeFieldName"
                    )
                }
                clone.add(typeFieldName, JsonPrimitive(label))
                for ((key, element) in jsonObject.entrySet()) {
                    clone.add(key, element)
                }
                Streams.write(clone, out)
            }
        }.nullSafe()
    }

    companion object {
        /**
         * maintainType defaults to false; JvmOverloads also gives Java callers a two-argument of.
         */
        @JvmStatic
        @JvmOverloads
        fun <T : Any> of(baseType: Class<T>, typeFieldName: String, maintainType: Boolean = false): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, typeFieldName, maintainType)
    }
}
