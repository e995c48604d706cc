package app.util

import app.extensions.parseDate
import org.ocpsoft.prettytime.PrettyTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

fun isoToDateOnly(iso: String?): String? {
    if (iso == null) return null

    // The ISO pattern has no milliseconds, so a fractional-seconds string falls back to 0 here.
    val seconds = iso.parseIsoToEpochSeconds()
    val date = Date(seconds * 1000L)

    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    formatter.timeZone = TimeZone.getTimeZone("UTC")

    return formatter.format(date)
}

/**
 * Parses an ISO-8601 date string into epoch seconds (Long).
 */
fun String.parseIsoToEpochSeconds(): Long {
    return try {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        // Any unparseable input yields 0, so callers get the epoch (1970-01-01 in UTC) instead of
        // an error.
        format.parse(this)?.time?.div(1000L) ?: 0L
    } catch (e: ParseException) {
        0L
    }
}


fun String?.formatMonthDay(locale: Locale): String? {
    if (this == null) return null

    val secs = this.parseIsoToEpochSeconds()
    val millis = secs * 1000L
    val date = java.util.Date(millis)

    val formatter = java.text.SimpleDateFormat("MMM dd", locale)
    formatter.timeZone = TimeZone.getTimeZone("UTC")

    return formatter.format(date)
}

fun formatUtc(millis: Long, timeFormat: String = "yyyy-MM-dd'T'HH:mm:ssZ"): String {
    val date = Date(millis)
    val formatter = SimpleDateFormat(timeFormat, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    return formatter.format(date)
}

fun Date.reparseDayFirst(): Date? {
    val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    formatter.timeZone = TimeZone.getTimeZone("UTC")
    // Round-trips through a day-only pattern, which drops the time of day and leaves midnight UTC.
    val iso = formatter.format(this)
    return formatter.parse(iso)
}

fun formatRelative(timestampSeconds: Long, locale: Locale): CharSequence {
    val date = Date(timestampSeconds * 1000)
    return PrettyTime(locale).format(date)
}

/**
 * Parses the string as a "yyyy-MM-dd'T'HH:mm:ss" date and returns its difference
 * from [targetMillis], or null when it can't be parsed.
 */
fun String.differenceFromIsoString(targetMillis: Long): Map<TimeUnit, Long>? = parseDate("yyyy-MM-dd'T'HH:mm:ss")?.differenceBetween(targetMillis)

/**
 * Calculates the difference between the [Date] and a given time target
 * @param [targetMillis] The time elapsed since the epoch in milliseconds to compute from
 *
 * @return mapping of each [TimeUnit], largest first, to its part of the difference
 */
fun Date.differenceBetween(targetMillis: Long = System.currentTimeMillis()): Map<TimeUnit, Long> =
    Date(targetMillis).run {
        // Positive when this date is after the target, negative when before.
        var diffInMillis: Long = this@differenceBetween.time - this.time
        // Walks units from DAYS down to NANOSECONDS, taking each whole part and leaving the
        // remainder, e.g. 90061000 ms gives 1 day, 1 hour, 1 minute, 1 second.
        TimeUnit.entries.toTypedArray().reversedArray().fold(mutableMapOf<TimeUnit, Long>()) { acc, current ->
            current.convert(diffInMillis, TimeUnit.MILLISECONDS).also {
                diffInMillis -= current.toMillis(it)
                acc[current] = it
            }
            acc
        }
    }

fun String.isValidDate(pattern: String) = SimpleDateFormat(pattern, Locale.getDefault()).apply {
    // Strict parsing rejects out-of-range fields such as a 13th month instead of rolling them
    // over.
    isLenient = false
}.run {
    try {
        // Only a prefix has to match, since parse(String) ignores trailing text.
        parse(trim())
        true
    } catch (e: ParseException) {
        false
    }
}

/**
 * Formats the given timestamp into a file-safe string (e.g. dd_MM_yyyy_HH_mm).
 */
fun formatFileTimestamp(millis: Long): String {
    val date = Date(millis)
    // Uses the device time zone, unlike the UTC formatters in this file.
    val formatter = SimpleDateFormat("dd_MM_yyyy_HH_mm", Locale.getDefault())
    return formatter.format(date)
}

fun formatIsoMillis(millis: Long): String {
    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    df.timeZone = TimeZone.getTimeZone("UTC")
    return df.format(Date(millis))
}
