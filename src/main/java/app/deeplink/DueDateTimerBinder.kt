/*
 * Turns an ISO due-date string into a countdown label. dispatchTimeLeft splits the time left into
 * days, hours and minutes, picks exactly one of its callbacks and passes it a color. The show
 * methods then set the plural text, text color and timer icon tint, and restyle the optional
 * container. Colors come from the remote configuration parameters when present and from app
 * resources otherwise; each is resolved lazily, once per binder.
 */
package app.deeplink

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView
import app.util.differenceFromIsoString
import java.util.concurrent.TimeUnit

/** Renders a due-date countdown using resolved colors and timer dispatch callbacks. */
class DueDateTimerBinder(
    private val context: Context,
    private val configurationsManager: ConfigurationsManager,
) {
    /**
     * Lazy, so the configuration is read once, on first color access; later configuration changes
     * do not reach an existing binder.
     */
    private val configuration by lazy { configurationsManager.configuration }
    private val warning600Color by lazy {
        resolveColor(
            colorHex = configuration?.config?.parameters?.colorWarning600,
            context = context,
            fallbackColorId = R.color.warning600
        )
    }
    /**
     * Always taken from resources; unlike the other colors it has no configuration override.
     */
    val neutralTextColor by lazy {
        ContextCompat.getColor(context, R.color.neutral_text)
    }
    private val error600Color by lazy {
        resolveColor(
            colorHex = configuration?.config?.parameters?.colorError600,
            context = context,
            fallbackColorId = R.color.error600
        )
    }
    val secondary030Color by lazy {
        resolveColor(
            colorHex = configuration?.config?.parameters?.colorSecondaryP030,
            context = context,
            fallbackColorId = R.color.secondary030
        )
    }
    val warning50Color by lazy {
        resolveColor(
            colorHex = configuration?.config?.parameters?.colorWarning30,
            context = context,
            fallbackColorId = R.color.warning50
        )
    }
    val error100Color by lazy {
        resolveColor(
            colorHex = configuration?.config?.parameters?.colorError30,
            context = context,
            fallbackColorId = R.color.error100
        )
    }

    /**
     * daysLeft drives both the container style and the plural text, while the text and icon color
     * come from the separate color argument, so the two can disagree.
     */
    fun showDaysLeft(
        containerView: View? = null,
        tvDaysLeft: TranslatableCompatTextView,
        ivTimer: ImageView,
        daysLeft: Int,
        color: Int,
    ) {
        applyUrgencyStyle(containerView, tvDaysLeft, daysLeft)
        tvDaysLeft.setTranslatedText(R.string.label_days_left_with_count, daysLeft)
        tvDaysLeft.setTextColor(color)
        ivTimer.imageTintList = ColorStateList.valueOf(color)
    }

    fun showHoursLeft(
        containerView: View? = null,
        tvDaysLeft: TranslatableCompatTextView,
        ivTimer: ImageView,
        timeLeft: String,
        color: Int,
    ) {
        applyErrorStyle(containerView, tvDaysLeft)
        // timeLeft must parse as an Int or toInt throws; dispatchTimeLeft supplies it from a Long
        // via toString.
        tvDaysLeft.setTranslatedText(R.string.label_hours_left_with_count, timeLeft.toInt())
        tvDaysLeft.setTextColor(color)
        ivTimer.imageTintList = ColorStateList.valueOf(color)
    }

    fun showMinutesLeft(
        containerView: View? = null,
        tvDaysLeft: TranslatableCompatTextView,
        ivTimer: ImageView,
        minutesLeft: String,
        color: Int,
    ) {
        applyErrorStyle(containerView, tvDaysLeft)
        tvDaysLeft.setTranslatedText(R.string.label_minutes_left_with_count, minutesLeft.toInt())
        tvDaysLeft.setTextColor(color)
        ivTimer.imageTintList = ColorStateList.valueOf(color)
    }

    fun dispatchTimeLeft(
        dueDateString: String,
        onDaysLeft: (Int, Int) -> Unit,
        onTimeLeft: (String, Int) -> Unit,
        onMinutesLeft: (String, Int) -> Unit,
        onInvalidDueDate: () -> Unit,
    ) {
        // If the difference cannot be computed or any unit is missing, this returns without
        // calling any callback, not even onInvalidDueDate.
        val timeLeft = dueDateString.differenceFromIsoString(System.currentTimeMillis()) ?: return
        val daysLeft = timeLeft[TimeUnit.DAYS] ?: return
        val hoursLeft = timeLeft[TimeUnit.HOURS] ?: return
        val minutesLeft = timeLeft[TimeUnit.MINUTES] ?: return

        // A negative component means the due date has passed.
        if (daysLeft < 0 || hoursLeft < 0 || minutesLeft < 0) {
            onInvalidDueDate()
            return
        }

        when {
            // A due date exactly now, with zero in every unit, is also treated as invalid.
            daysLeft == 0L && hoursLeft == 0L && minutesLeft == 0L -> {
                onInvalidDueDate()
            }

            // The checks run from finest to coarsest. For 0 days, 0 hours and 45 minutes,
            // onMinutesLeft gets "45". For 0 days, 5 hours and 10 minutes, onTimeLeft gets "5" and
            // the minutes are dropped. Both cases use error600Color.
            daysLeft == 0L && hoursLeft == 0L -> {
                onMinutesLeft(minutesLeft.toString(), error600Color)
            }

            daysLeft == 0L -> {
                onTimeLeft(hoursLeft.toString(), error600Color)
            }

            // 1 or 2 days get the warning color. For example, 3 days falls to the neutral branch
            // below.
            daysLeft in 1..2 -> {
                onDaysLeft(daysLeft.toInt(), warning600Color)
            }

            else -> {
                onDaysLeft(daysLeft.toInt(), neutralTextColor)
            }
        }
    }

    private fun applyUrgencyStyle(
        containerView: View?,
        textView: TextView,
        daysLeft: Int,
    ) {
        // The day thresholds here match dispatchTimeLeft's color bands, so the background tint
        // tracks the text color for days.
        when (daysLeft) {
            0 -> {
                containerView?.backgroundTintList = ColorStateList.valueOf(error100Color)
                TextViewCompat.setTextAppearance(textView, R.style.TextStyle_Body2_bold)
            }

            in 1..2 -> {
                containerView?.backgroundTintList = ColorStateList.valueOf(warning50Color)
                TextViewCompat.setTextAppearance(textView, R.style.TextStyle_Body2_bold)
            }

            else -> {
                TextViewCompat.setTextAppearance(textView, R.style.TextStyle_Caption)
                containerView?.backgroundTintList = ColorStateList.valueOf(secondary030Color)
            }
        }
    }

    /**
     * Gives the same look as the zero-day branch of applyUrgencyStyle, and is used for the hour
     * and minute displays.
     */
    private fun applyErrorStyle(
        containerView: View?,
        textView: TextView,
    ) {
        containerView?.backgroundTintList = ColorStateList.valueOf(error100Color)
        TextViewCompat.setTextAppearance(textView, R.style.TextStyle_Body2_bold)
    }
}
