/*
 * Resolves each colour anew from the nullable Parameters on every read: the getters keep no cache,
 * so each access parses the hex string again or looks up the fallback resource. Many members are
 * aliases that return the same resolved value under other names, so a change to one base colour
 * reaches all of its aliases. The secondary text, icon and neutral colours come only from
 * resources. create in the companion is a plain constructor call.
 */
package app.config

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.deeplink.withAlpha
import com.evrinex.core.config.model.Parameter
import com.evrinex.core.config.model.Parameters
import com.melaleuca.android.R

/**
 * The company's colours, read once from the configuration parameters (hex strings); a missing or
 * malformed value falls back to the app's own colour resource. Screens read it under several names.
 */
class ColorScheme(private val parameters: Parameters?, private val context: Context) {

    /**
     * A null Parameters, a null parameter, a null value, or a string that Color.parseColor rejects
     * (its exception is caught by runCatching) all give the fallback resource colour. For example,
     * "#FF0000" gives opaque red and "zzz" falls back.
     */
    @ColorInt
    private fun color(parameter: Parameter<String>?, @ColorRes fallback: Int): Int =
        parameter?.value?.let { runCatching { android.graphics.Color.parseColor(it) }.getOrNull() }
            ?: ContextCompat.getColor(context, fallback)

    /**
     * The renamed Java getter avoids a clash with getPrimaryColor() below, which would otherwise
     * share the JVM signature getPrimaryColor().
     */
    @get:JvmName("primaryColorValue")
    val primaryColor: Int get() = color(parameters?.colorPrimary, R.color.primary)
    val primary: Int get() = primaryColor
    /** The session's colour: toolbars and accents of the signed-in company. */
    val sessionCode: Int get() = primaryColor
    fun primaryColor(): Int = primaryColor
    fun getPrimaryColor(): Int = primaryColor
    /** A light tint of the primary colour. */
    fun primaryLightColor(): Int = primaryColor.withAlpha(0.16f)

    val secondaryColor: Int get() = color(parameters?.colorSecondary, R.color.brand_secondary)
    val accentColor: Int get() = secondaryColor
    val pointsColor: Int get() = secondaryColor
    fun accentColor(): Int = secondaryColor
    /**
     * The rename keeps this function from clashing with the getter of the secondaryColor property,
     * which is also getSecondaryColor() on the JVM.
     */
    @JvmName("secondaryColorValue")
    fun getSecondaryColor(): Int = secondaryColor
    /**
     * Each secondary tint falls back to its own resource, whether or not colorSecondary is set.
     */
    val rippleColor: Int get() = color(parameters?.colorSecondaryP100, R.color.secondary100)
    val bubbleColor: Int get() = color(parameters?.colorSecondaryP050, R.color.secondary050)
    val backgroundTint: Int get() = color(parameters?.colorSecondaryP030, R.color.secondary030)
    val onPrimaryColor: Int get() = color(parameters?.onPrimaryColor, R.color.white)

    val textColor: Int get() = color(parameters?.colorBrandBlack, R.color.primary_text_color)
    fun textColor(): Int = textColor
    fun primaryTextColor(): Int = textColor
    fun getTextSecondary(): Int = ContextCompat.getColor(context, R.color.secondary_text_color)
    fun popupTitle(): Int = color(parameters?.colorPopupHeader, R.color.n900)

    fun backgroundColor(): Int = color(parameters?.colorWhite, R.color.background_color)
    val navigationColor: Int get() = color(parameters?.headerBackgroundColor, R.color.white)
    val strokeColor: Int get() = color(parameters?.colorGrayLight, R.color.n100)
    fun cardStrokeColor(): Int = strokeColor
    /**
     * Reads the same colorGrayLight parameter as strokeColor and differs only in its fallback,
     * n300 rather than n100.
     */
    val defaultColor: Int get() = color(parameters?.colorGrayLight, R.color.n300)
    val iconColor: Int get() = ContextCompat.getColor(context, R.color.n700)

    val failedColor: Int get() = color(parameters?.colorError, R.color.error500)
    fun getError(): Int = failedColor
    val completedColor: Int get() = color(parameters?.colorSuccess, R.color.success500)
    fun reminderColor(): Int = color(parameters?.colorWarning, R.color.warning500)

    // The notification center's names for the same colours.
    fun errorColor(): Int = failedColor
    fun successColor(): Int = completedColor
    val approvedColor: Int get() = completedColor
    /**
     * Pending maps to the warning colour through reminderColor(), and action maps to the primary
     * colour.
     */
    val pendingColor: Int get() = reminderColor()
    val actionColor: Int get() = primaryColor
    val neutralColor: Int get() = ContextCompat.getColor(context, R.color.n500)
    fun surfaceColor(): Int = backgroundColor()
    fun iconBackgroundColor(): Int = bubbleColor
    fun outlineColor(): Int = strokeColor

    companion object {
        fun create(parameters: Parameters?, context: Context): ColorScheme = ColorScheme(parameters, context)
    }
}
