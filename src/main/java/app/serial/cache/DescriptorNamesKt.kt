/*
 * Caches class names from KoinPlatformTools. cachedName computes and stores a name on a miss,
 * while computeName always recomputes and overwrites the entry.
 */
package app.serial.cache

import kotlin.reflect.KClass
import org.koin.mp.KoinPlatformTools

private val cache: MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()

fun KClass<*>.cachedName(): String =
    cache[this] ?: computeName()

fun KClass<*>.computeName(): String =
    KoinPlatformTools
        .getClassName(this)
        .also { name -> cache[this] = name }
