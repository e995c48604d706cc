package timing

import android.content.Context
import androidx.core.content.ContextCompat
import app.deeplink.resolveColor
import app.util.differenceFromIsoString
import com.evrinex.data.config.manager.ConfigurationsManager
import com.melaleuca.android.R
import java.util.concurrent.TimeUnit

/**
 * Works out how long is left until a task's due date and hands it to one of two callbacks: whole
 * days with their colour, or, on the last day, a short "5h" / "20m" text in the error colour.
 */
class TimeLeftCalculator(
    private val context: Context,
    private val configurationsManager: ConfigurationsManager,
) {
    /**
     * These values are lazy: the configuration and colours are read on first use and then kept for
     * this instance.
     */
    private val parameters by lazy { configurationsManager.configuration?.config?.parameters }
    private val warning600Color by lazy { resolveColor(parameters?.colorWarning600, context, R.color.warning600) }
    private val error600Color by lazy { resolveColor(parameters?.colorError600, context, R.color.error600) }
    private val neutralTextColor by lazy { ContextCompat.getColor(context, R.color.neutral_text) }

    /**
     * An unparsable or past due date calls neither callback. One or two days left use the warning
     * colour, three or more the neutral text colour.
     */
    fun computeTimeLeft(
        dueDate: String,
        onDaysLeft: (Int, Int) -> Unit,
        onTimeLeft: (String, Int) -> Unit,
    ) {
        // Measured against the device clock at the moment of the call.
        val timeLeft = dueDate.differenceFromIsoString(System.currentTimeMillis()) ?: return
        val daysLeft = timeLeft[TimeUnit.DAYS] ?: return
        val hoursLeft = timeLeft[TimeUnit.HOURS] ?: return
        val minutesLeft = timeLeft[TimeUnit.MINUTES] ?: return
        // Any negative part means the due date has passed, and neither callback runs.
        if (daysLeft < 0 || hoursLeft < 0 || minutesLeft < 0) return

        when {
            // 0 days, 0 hours and 45 minutes give "45m". 0 days, 5 hours and 20 minutes give "5h",
            // with the minutes dropped.
            daysLeft == 0L && hoursLeft == 0L -> onTimeLeft("${minutesLeft}m", error600Color)
            daysLeft == 0L -> onTimeLeft("${hoursLeft}h", error600Color)
            // Exactly one or two days. Three or more fall through to the neutral colour.
            daysLeft in 1..2 -> onDaysLeft(daysLeft.toInt(), warning600Color)
            else -> onDaysLeft(daysLeft.toInt(), neutralTextColor)
        }
    }
}
