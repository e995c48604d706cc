package remindertime

import android.content.Context
import androidx.core.content.ContextCompat
import app.datetime.DateFormatter
import app.deeplink.resolveColor
import app.extensions.tintedDrawable
import app.util.differenceBetween
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class DueTimeFormatter(
    private val translationsManager: TranslationsManager,
    private val configurationsManager: ConfigurationsManager,
    private val context: Context
) {

    /**
     * Null when no configuration is loaded, in which case every color below passes null to
     * resolveColor along with its resource color id.
     */
    private val parameters: Parameters? by lazy {
        configurationsManager.configuration?.config?.parameters
    }
    val n900Color: Int by lazy {
        ContextCompat.getColor(context, R.color.n900)
    }
    private val n700Color: Int by lazy {
        ContextCompat.getColor(context, R.color.n700)
    }
    private val n500Color: Int by lazy {
        ContextCompat.getColor(context, R.color.n500)
    }

    val onSecondaryColor: Int by lazy {
        resolveColor(
            parameters?.onSecondaryColor,
            context,
            R.color.on_secondary
        )
    }
    private val secondaryColor: Int by lazy {
        resolveColor(parameters?.colorSecondary, context, R.color.brand_secondary)
    }
    private val secondary050Color: Int by lazy {
        resolveColor(
            parameters?.colorSecondaryP050,
            context,
            R.color.secondary050
        )
    }

    val successColor: Int by lazy {
        resolveColor(parameters?.colorSuccess, context, R.color.success500)
    }

    private val warning200Color: Int by lazy {
        resolveColor(parameters?.colorWarning200, context, R.color.warning200)
    }
    private val warning30Color: Int by lazy {
        resolveColor(parameters?.colorWarning30, context, R.color.warning30)
    }
    private val warning500Color: Int by lazy {
        resolveColor(parameters?.colorWarning, context, R.color.warning500)
    }

    private val warning600Color: Int by lazy {
        resolveColor(parameters?.colorWarning600, context, R.color.warning600)
    }

    val warning400Color: Int by lazy {
        resolveColor(parameters?.colorWarning400, context, R.color.warning200)
    }

    val errorColor: Int by lazy {
        resolveColor(parameters?.colorError, context, R.color.error500)
    }

    private val error200Color: Int by lazy {
        resolveColor(parameters?.colorError200, context, R.color.error200)
    }

    private val error30Color: Int by lazy {
        resolveColor(parameters?.colorError30, context, R.color.error30)
    }

    private val error600Color: Int by lazy {
        resolveColor(parameters?.colorError600, context, R.color.error600)
    }

    private val locale: Locale by lazy {
        translationsManager.getParsedLocale()
    }

    private val dateFormatter: SimpleDateFormat by lazy {
        DateFormatter.shortDateFormat(locale, context)
    }

    private val timeFormatter: SimpleDateFormat by lazy {
        DateFormatter.fullDateFormat(locale, context)
    }

    private val shortFormatter: SimpleDateFormat by lazy {
        DateFormatter.timeFormat(locale, context)
    }

    /**
     * Reference time for isSameYear and isSameDay, reset at the start of each public builder so
     * comparisons use the call time rather than the moment of first access.
     */
    private val calendarNow: Calendar by lazy {
        Calendar.getInstance()
    }

    /**
     * Scratch calendar overwritten by every day or year check, so its value only means something
     * inside the check that just set it.
     */
    private val calendarCompare: Calendar by lazy {
        Calendar.getInstance()
    }

    /**
     * Compares only the year field, so any date in the current year gives true whatever its month
     * or day.
     */
    private fun isSameYear(date: Date): Boolean {
        calendarCompare.time = date
        return calendarNow[Calendar.YEAR] == calendarCompare[Calendar.YEAR]
    }

    private fun isSameDay(dt: Date): Boolean {
        calendarCompare.timeInMillis = dt.time
        return calendarNow[Calendar.YEAR] == calendarCompare[Calendar.YEAR] &&
                calendarNow[Calendar.MONTH] == calendarCompare[Calendar.MONTH] &&
                calendarNow[Calendar.DAY_OF_MONTH] == calendarCompare[Calendar.DAY_OF_MONTH]
    }

    /**
     * Dates in the current year use the short date format and dates in any other year use the full
     * format; the year check depends on calendarNow having been set by the calling builder.
     */
    private fun formatDefaultDate(date: Date): String{
        return if (isSameYear(date)) {
            dateFormatter.format(date)
        } else {
            timeFormatter.format(date)
        }
    }

    /**
     * Builds the countdown style for an expiry date: the label uses the largest nonzero unit from
     * differenceBetween, and the style depends on whether the date falls on today's calendar day.
     */
    fun createExpiryConfiguration(
        expireAt: Date,
        isBold: Boolean = false
    ): TodoUITimeConfiguration {
        calendarNow.timeInMillis = System.currentTimeMillis()
        // Any unit missing from the returned map counts as zero.
        val diffs = expireAt.differenceBetween()
        val days = diffs[TimeUnit.DAYS] ?: 0L
        val hours = diffs[TimeUnit.HOURS] ?: 0L
        val minutes = diffs[TimeUnit.MINUTES] ?: 0L

        // Once the time has passed, the label shows a minute count of zero instead of whatever the
        // difference holds.
        val timeLabel = if (System.currentTimeMillis() > expireAt.time) {
            translationsManager.getTranslatedValue(R.string.label_minutes_left_with_count, 0)
        } else if (days == 0L && hours == 0L) {
            translationsManager.getTranslatedValue(
                R.string.label_minutes_left_with_count,
                minutes.toInt()
            )
        } else if (days == 0L) {
            translationsManager.getTranslatedValue(
                R.string.label_hours_left_with_count,
                hours.toInt()
            )
        } else {
            translationsManager.getTranslatedValue(
                R.string.label_days_left_with_count,
                days.toInt()
            )
        }

        // The same-day check comes first, so an expiry later today, or earlier today and already
        // past, gets the error style.
        return if (isSameDay(expireAt)) {
            // Expires today
            TodoUITimeConfiguration(
                icon = context.tintedDrawable(R.drawable.ic_timer_16dp, errorColor),
                textColor = error600Color,
                time = timeLabel,
                isBold = true
            )
        } else if (days == 0L && hours <= 24) {
            // Reached when under a day is left but the date is on another day, e.g. if now is
            // 22:00 and the map gives days 0 and hours 4 for 02:00 tomorrow, the warning style
            // applies.
            TodoUITimeConfiguration(
                icon = context.tintedDrawable(R.drawable.ic_timer_16dp, warning500Color),
                textColor = warning600Color,
                time = timeLabel,
                isBold = true
            )
        } else {
            // More than a day away: the isBold argument only picks the darker text color, and the
            // returned flag is false here.
            TodoUITimeConfiguration(
                icon = context.tintedDrawable(R.drawable.ic_timer_16dp, n500Color),
                textColor = if (isBold) n700Color else n500Color,
                time = timeLabel,
                isBold = false
            )
        }
    }

    /**
     * Builds the reminder chip style in three tiers (past, later today, later days), each with its
     * own icon, background tint and stroke color.
     */
    fun createRemindConfiguration(
        remindAt: Date,
        isBold: Boolean = false
    ): TodoUITimeConfiguration {
        calendarNow.timeInMillis = System.currentTimeMillis()

        // A past reminder from today shows the today label joined with the time, while one from an
        // earlier day falls back to formatDefaultDate.
        return if (System.currentTimeMillis() > remindAt.time) {
            val today = translationsManager.getTranslatedValue(R.string.label_today)
            val time = shortFormatter.format(remindAt)
            TodoUITimeConfiguration(
                icon = context.tintedDrawable(R.drawable.ic_remind_expired_16dp, errorColor),
                textColor = error600Color,
                time = if (isSameDay(remindAt)) {
                    DateFormatter.joinLabelAndTime(today, time, locale)
                } else {
                    formatDefaultDate(remindAt)
                },
                bgTint = error30Color,
                strokeColor = error200Color,
                isBold = true
            )
        } else if (isSameDay(remindAt)) {
            // Not yet due but on today's date, so the label joins the translated today word with
            // the short time format.
            val today = translationsManager.getTranslatedValue(R.string.label_today)
            val time = shortFormatter.format(remindAt)
            TodoUITimeConfiguration(
                icon = context.tintedDrawable(R.drawable.ic_remind_today_16dp, warning500Color),
                textColor = warning600Color,
                time = DateFormatter.joinLabelAndTime(today, time, locale),
                bgTint = warning30Color,
                strokeColor = warning200Color,
                isBold = true
            )
        } else {
            // Later days: isBold switches the icon tint to the secondary color and the text to
            // n900, yet the returned bold flag stays false.
            TodoUITimeConfiguration(
                icon = context.tintedDrawable(
                    R.drawable.ic_remind_long_term_16dp,
                    if (isBold) secondaryColor else n500Color
                ),
                textColor = if (isBold) n900Color else n500Color,
                time = formatDefaultDate(remindAt),
                bgTint = secondary050Color,
                strokeColor = secondaryColor,
                isBold = false
            )
        }
    }
}
