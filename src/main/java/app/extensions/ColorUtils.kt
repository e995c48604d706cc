package app.extensions

import android.graphics.ColorFilter
import androidx.annotation.ColorInt
import app.deeplink.DrawableStyles
import app.deeplink.srcAtopColorFilter

/** Colour helpers for callers that name them through an object. */
object ColorUtils {
    /** Scales only the alpha channel, as [DrawableStyles.withAlpha]. */
    fun withAlpha(@ColorInt color: Int, alpha: Float): Int = DrawableStyles.withAlpha(color, alpha)

    /** A tint that paints [color] over the drawable's opaque pixels (SRC_ATOP). */
    fun createColorFilter(@ColorInt color: Int): ColorFilter? = color.srcAtopColorFilter()
}
