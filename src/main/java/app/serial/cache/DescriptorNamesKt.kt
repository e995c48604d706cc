package app.serial.cache

import kotlin.reflect.KClass
import zk.a_2

private val cache: MutableMap<KClass<*>, String> = a_2.f()

/**
 * On a miss, computes the name and caches it for later lookups.
 */
fun KClass<*>.cachedName(): String =
    cache[this] ?: computeName()

fun KClass<*>.computeName(): String =
    a_2
        .d(this)
        .also { name -> cache[this] = name }
