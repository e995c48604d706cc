/*
 * Formats byte counts in powers of 1000 and scales a colour's RGB channels.
 */
package app.extensions

import android.graphics.Color
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt

fun formatBytes(bytes: Long, locale: Locale): String {
    if (bytes < 1000) return "$bytes B"
    // The exponent picks the unit. 1500 gives exp 1, which prints "1.5 kB", and values under 1000
    // stay in plain bytes.
    val exp = (ln(bytes.toDouble()) / ln(1000.0)).toInt()
    val ch = "kMGTPE"[exp - 1]
    return String.format(locale, "%.1f %sB", bytes / 1000.0.pow(exp.toDouble()), ch)
}

fun Int.darkenColor(factor: Float): Int {
    val a = Color.alpha(this)
    val r = (Color.red(this) * factor).roundToInt()
    val g = (Color.green(this) * factor).roundToInt()
    val b = (Color.blue(this) * factor).roundToInt()
    // Alpha is kept and channels are capped at 255, so factor 1.5 on red 200 gives 255.
    return Color.argb(a, r.coerceAtMost(255), g.coerceAtMost(255), b.coerceAtMost(255))
}
