/*
 * Maps style names such as "warning_2" to a ColorRole and resolves three colour slots for each
 * role. Each colour is read from a configurable Parameters value, with a bundled colour resource
 * as the fallback. fromValue first turns a string into a role, and then getColor, getLightColor or
 * getMainColor picks the colour for one use of that role. Roles ending in _1 give white from
 * getColor, their 200 shade as light and their 500 base as main. Roles ending in _2 and _3 reuse
 * their 100 and 600 shades.
 */
package db

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameter
import com.evrinex.core.config.model.Parameters
import app.deeplink.resolveColor

enum class ColorRole(private val value: String) {
    SECONDARY_1("secondary_1"),
    SECONDARY_2("secondary_2"),
    SECONDARY_3("secondary_3"),
    WARNING_1("warning_1"),
    WARNING_2("warning_2"),
    WARNING_3("warning_3"),
    SUCCESS_1("success_1"),
    SUCCESS_2("success_2"),
    SUCCESS_3("success_3"),
    ERROR_1("error_1"),
    ERROR_2("error_2"),
    ERROR_3("error_3");
    companion object {
        /**
         * Matches case-insensitively against the lowercase strings, so "Error_3" gives ERROR_3,
         * while null or an unknown name returns null.
         */
        fun fromValue(value: String?): ColorRole? = entries.find {
            it.value.equals(value, ignoreCase = true)
        }
    }

    @ColorInt
    fun getColor(context: Context, parameters: Parameters?) = when (this) {
        SECONDARY_1, WARNING_1, SUCCESS_1, ERROR_1 -> ContextCompat.getColor(context, R.color.white)
        SECONDARY_2 -> context.resolveColor(parameters?.colorSecondaryP100, R.color.secondary100)
        SECONDARY_3 -> context.resolveColor(parameters?.colorSecondaryP600, R.color.secondary600)
        WARNING_2 -> context.resolveColor(parameters?.colorWarning100, R.color.warning100)
        WARNING_3 -> context.resolveColor(parameters?.colorWarning600, R.color.warning600)
        SUCCESS_2 -> context.resolveColor(parameters?.colorSuccess100, R.color.success100)
        SUCCESS_3 -> context.resolveColor(parameters?.colorSuccess600, R.color.success600)
        ERROR_2 -> context.resolveColor(parameters?.colorError100, R.color.error100)
        ERROR_3 -> context.resolveColor(parameters?.colorError600, R.color.error600)
    }

    @ColorInt
    fun getLightColor(context: Context, parameters: Parameters?) = when (this) {
        SECONDARY_1 -> context.resolveColor(parameters?.colorSecondaryP200, R.color.secondary200)
        WARNING_1 -> context.resolveColor(parameters?.colorWarning200, R.color.warning200)
        SUCCESS_1 -> context.resolveColor(parameters?.colorSuccess200, R.color.success200)
        ERROR_1 -> context.resolveColor(parameters?.colorError200, R.color.error200)
        SECONDARY_2 -> context.resolveColor(parameters?.colorSecondaryP100, R.color.secondary100)
        SECONDARY_3 -> context.resolveColor(parameters?.colorSecondaryP600, R.color.secondary600)
        WARNING_2 -> context.resolveColor(parameters?.colorWarning100, R.color.warning100)
        WARNING_3 -> context.resolveColor(parameters?.colorWarning600, R.color.warning600)
        SUCCESS_2 -> context.resolveColor(parameters?.colorSuccess100, R.color.success100)
        SUCCESS_3 -> context.resolveColor(parameters?.colorSuccess600, R.color.success600)
        ERROR_2 -> context.resolveColor(parameters?.colorError100, R.color.error100)
        ERROR_3 -> context.resolveColor(parameters?.colorError600, R.color.error600)
    }

    @ColorInt
    fun getMainColor(context: Context, parameters: Parameters?) = when (this) {
        SECONDARY_1 -> context.resolveColor(parameters?.colorSecondary, R.color.secondary500)
        WARNING_1 -> context.resolveColor(parameters?.colorWarning, R.color.warning500)
        SUCCESS_1 -> context.resolveColor(parameters?.colorSuccess, R.color.success500)
        ERROR_1 -> context.resolveColor(parameters?.colorError, R.color.error500)
        SECONDARY_2 -> context.resolveColor(parameters?.colorSecondaryP600, R.color.secondary600)
        SECONDARY_3 -> context.resolveColor(parameters?.onSecondaryColor, R.color.on_secondary)
        WARNING_2 -> context.resolveColor(parameters?.colorWarning600, R.color.warning600)
        WARNING_3 -> ContextCompat.getColor(context, R.color.white)
        SUCCESS_2 -> context.resolveColor(parameters?.colorSuccess600, R.color.success600)
        SUCCESS_3 -> ContextCompat.getColor(context, R.color.white)
        ERROR_2 -> context.resolveColor(parameters?.colorError600, R.color.error600)
        ERROR_3 -> ContextCompat.getColor(context, R.color.white)
    }

    /**
     * Lets the when branches read as Context calls, forwarding the possibly null parameter and the
     * fallback resource id to the imported Parameter extension.
     */
    private fun Context.resolveColor(parameter: Parameter<String>?, fallbackRes: Int): Int {
        return parameter.resolveColor(this, fallbackRes)
    }
}
