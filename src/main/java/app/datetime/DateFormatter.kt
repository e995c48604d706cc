package app.datetime

import android.content.Context
import android.icu.text.DateTimePatternGenerator
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Language-dependent time and date formatting.
 *
 * Patterns are picked via [DateTimePatternGenerator.getBestPattern] for the given locale,
 * falling back to the pattern of the [TimeFormat] when the generator fails.
 * Formats with time follow the device's 12-/24-hour setting, see [DateFormat.is24HourFormat].
 */
object DateFormatter {

    /** Languages whose label and time are joined without a comma. */
    private val noCommaLanguages = listOf(
        Locale("ja").language,
        Locale("zh").language,
        Locale("ko").language,
        Locale("fr").language
    )

    /**
     * Construct formatter based on format and locale
     */
    private fun buildFormat(
        locale: Locale,
        context: Context,
        format24Hour: TimeFormat,
        format12Hour: TimeFormat
    ): SimpleDateFormat {
        // The device setting is read on every call, so a format built earlier keeps the hour style
        // it was built with.
        val format = if (DateFormat.is24HourFormat(context)) format24Hour else format12Hour
        return SimpleDateFormat(getPattern(format, locale), locale)
    }

    fun joinLabelAndTime(todayLabel: String, time: String, locale: Locale): String {
        // Only the language part is compared, so any country variant of these languages also drops
        // the comma; every language still gets the space.
        val joiner = if (!noCommaLanguages.contains(locale.language)) "," else ""
        return "$todayLabel$joiner $time"
    }

    /**
     * Best pattern for [type] in [locale], or the fallback pattern of [type] if none could be generated
     */
    fun getPattern(type: TimeFormat, locale: Locale): String {
        // Any exception from the ICU generator is swallowed here, and a null pattern is treated
        // the same way, so callers always get a usable pattern.
        return runCatching {
            DateTimePatternGenerator.getInstance(locale)
                .getBestPattern(type.skeleton) }.getOrNull() ?: type.fallbackPattern
    }

    /**
     * Get date format for [pickedLocale], with or without the year
     */
    fun formatDate(pickedLocale: Locale, withYear: Boolean): SimpleDateFormat {
        // Each call builds a new SimpleDateFormat, which is not thread-safe, so instances should
        // not be shared across threads.
        val dateFormat = if (withYear) TimeFormat.DATE_YEAR else TimeFormat.DATE_ONLY
        return SimpleDateFormat(getPattern(dateFormat, pickedLocale), pickedLocale)
    }

    /**
     * Get time format for [pickedLocale] in the 12-/24-hour format set on the device
     */
    fun timeFormat(pickedLocale: Locale, ctx: Context): SimpleDateFormat {
        return buildFormat(pickedLocale, ctx, TimeFormat.TIME_24H, TimeFormat.TIME_12H)
    }

    /**
     * Get full date and time format for [pickedLocale] in the 12-/24-hour format set on the device
     */
    fun fullDateFormat(pickedLocale: Locale, ctx: Context): SimpleDateFormat {
        return buildFormat(pickedLocale, ctx, TimeFormat.DATE_FULL_24H, TimeFormat.DATE_FULL_12H)
    }

    /**
     * Get short date and time format for [pickedLocale] in the 12-/24-hour format set on the device
     */
    fun shortDateFormat(pickedLocale: Locale, ctx: Context): SimpleDateFormat {
        return buildFormat(pickedLocale, ctx, TimeFormat.DATE_SHORT_24H, TimeFormat.DATE_SHORT_12H)
    }
}
