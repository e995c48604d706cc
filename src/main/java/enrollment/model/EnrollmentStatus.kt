/*
 * Maps an enrollment status string from the API to an enum and gives each status an icon, a label
 * and three color shades. Colors come from the optional Parameters when present and fall back to
 * local color resources. STARTED ignores parameters and always uses fixed local colors.
 */
package enrollment.model

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameter
import com.evrinex.core.config.model.Parameters
import app.deeplink.resolveColor

/**
 * apiValue is the string the API sends for each status; it is private, so lookups go through
 * fromApiValue.
 */
enum class EnrollmentStatus(
    private val apiValue: String
) {
    PENDING(apiValue = "pending"),
    STARTED(apiValue = "started"),
    SHOPPED(apiValue = "shopped"),
    COMPLETED(apiValue = "completed");

    companion object {
        /**
         * Matching ignores case, so "Shopped" gives SHOPPED; null or an unrecognized string gives
         * null, and the caller chooses the fallback.
         */
        fun fromApiValue(value: String?): EnrollmentStatus? =
            entries.find { it.apiValue.equals(value, ignoreCase = true) }
    }

    /**
     * Delegates to the Parameter extension and passes defaultColorRes as the fallback when the
     * parameter is null.
     */
    private fun resolveColor(context: Context, parameter: Parameter<String>?, defaultColorRes: Int): Int =
        parameter.resolveColor(context, defaultColorRes)

    /**
     * Returns a 16dp status icon resource.
     */
    @DrawableRes
    fun getIconRes(): Int = when (this) {
        PENDING -> R.drawable.ic_status_type_pending_16dp
        STARTED -> R.drawable.ic_status_type_started_16dp
        SHOPPED -> R.drawable.ic_status_type_shopped_16dp
        COMPLETED -> R.drawable.ic_status_type_completed_16dp
    }

    @ColorInt
    fun getBaseColor(context: Context, parameters: Parameters?): Int = when (this) {
        PENDING -> resolveColor(context, parameters?.colorWarning, R.color.warning500)
        // STARTED reads no parameter and always uses gigas, in both the base and the dark shade.
        STARTED -> ContextCompat.getColor(context, R.color.gigas)
        SHOPPED -> resolveColor(context, parameters?.colorSuccess, R.color.success500)
        COMPLETED -> resolveColor(context, parameters?.colorSecondary, R.color.secondary500)
    }

    @ColorInt
    fun getDarkColor(context: Context, parameters: Parameters?): Int = when (this) {
        PENDING -> resolveColor(context, parameters?.colorWarning600, R.color.warning600)
        STARTED -> ContextCompat.getColor(context, R.color.gigas)
        SHOPPED -> resolveColor(context, parameters?.colorSuccess600, R.color.success600)
        COMPLETED -> resolveColor(context, parameters?.colorSecondaryP600, R.color.secondary600)
    }

    /**
     * The light shades pair with the base ones; for example, SHOPPED uses success30 here against
     * success500 as its base.
     */
    @ColorInt
    fun getLightColor(context: Context, parameters: Parameters?): Int = when (this) {
        PENDING -> resolveColor(context, parameters?.colorWarning100, R.color.warning100)
        STARTED -> ContextCompat.getColor(context, R.color.titan_white)
        SHOPPED -> resolveColor(context, parameters?.colorSuccess30, R.color.success30)
        COMPLETED -> resolveColor(context, parameters?.colorSecondaryP030, R.color.secondary030)
    }

    /**
     * Returns a string resource ID, which callers still have to resolve to text.
     */
    @StringRes
    fun getLabelRes(): Int = when (this) {
        PENDING -> R.string.label_enrollment_status_pending
        STARTED -> R.string.label_enrollment_status_started
        SHOPPED -> R.string.label_enrollment_status_shopped
        COMPLETED -> R.string.label_enrollment_status_completed
    }
}
