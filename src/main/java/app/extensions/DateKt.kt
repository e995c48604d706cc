/*
 * Formats and parses dates with a new SimpleDateFormat on each call, using the device locale
 * unless one is given and UTC when asked.
 */
package app.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Unlike formatDate, this defaults to UTC, so epoch 0 with "yyyy-MM-dd" gives 1970-01-01 in any
 * device zone.
 */
fun formatTimestamp(
    timestamp: Long,
    pattern: String,
    locale: Locale? = null,
    useUtc: Boolean = true
): String {
    return Date(timestamp).formatDate(pattern, locale, useUtc)
}

fun Date.formatDate(
    pattern: String,
    locale: Locale? = null,
    useUtc: Boolean = false
): String {
    val sdf = SimpleDateFormat(pattern, locale ?: Locale.getDefault())
    if (useUtc) sdf.timeZone = TimeZone.getTimeZone("UTC")
    return sdf.format(this)
}

fun Date.formatDateWith(formatter: SimpleDateFormat): String {
    return formatter.format(this)
}

fun String.parseDate(
    pattern: String,
    incomingIsUtc: Boolean = true,
    locale: Locale? = Locale.getDefault()
): Date? {
    // Any exception from the pattern or the parse gives null instead of being thrown.
    return runCatching {
        val formatter = SimpleDateFormat(pattern, locale)
        if (incomingIsUtc) formatter.timeZone = TimeZone.getTimeZone("UTC")
        formatter.parse(this)
    }.getOrNull()
}
