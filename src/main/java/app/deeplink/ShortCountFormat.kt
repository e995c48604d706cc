package app.deeplink

import java.text.DecimalFormat

/**
 * Shortens a count for tight spaces: below a thousand it is shown whole, from a thousand on with
 * one decimal and K, M or B, e.g. 950 -> "950", 1250 -> "1.3K", 2000000 -> "2M".
 */
fun Number.toShortReadableFormat(): String {
    val value = toDouble()
    val units = listOf(1_000_000_000.0 to "B", 1_000_000.0 to "M", 1_000.0 to "K")
    // abs lets negative counts shorten too, e.g. -1500 gives "-1.5K".
    val (divisor, suffix) = units.firstOrNull { kotlin.math.abs(value) >= it.first } ?: return DecimalFormat("#").format(value)
    return DecimalFormat("#.#").format(value / divisor) + suffix
}
