package app.serialization

import bk.e0_2
import bk.f0_2
import bk.m0_2
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import app.serialization.g_2

/**
 * Retrieves the serializer for class [this].
 * The function fails if the serializer cannot be found.
 */
public fun KClass<Any>.serializerOrThrow(): KSerializer<Any> =
    g_2.b(this) ?: f0_2.e(this)

/**
 * Retrieves the built-in serializer for class [this] if
 * there is one, or the default serializer otherwise.
 */
public fun  KClass<Any>.serializerOrDefault(): KSerializer<Any> =
    e0_2.b(this) ?: m0_2.a(this)
