@file:JvmName("DrawableStylesKt")

package app.deeplink

import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.facebook.shimmer.ShimmerFrameLayout

// Kotlin forms of the DrawableStyles helpers, called as extensions or as plain functions.

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = DrawableStyles.dpToPx(dp)

/**
 * Same JVM signature as the plain dpToPx(Int) above, which is why that one is renamed dpToPxOf;
 * withAlpha, mutateStrokeFill, setFill and createTintedLayers pair up the same way.
 */
fun Int.dpToPx(): Int = DrawableStyles.dpToPx(this)

val Int.dpToPx: Int
    get() = DrawableStyles.dpToPx(this)

fun dpFloatToPx(dp: Float): Int = DrawableStyles.dpFloatToPx(dp)

@JvmName("withAlphaOf")
fun withAlpha(color: Int, alpha: Float): Int = DrawableStyles.withAlpha(color, alpha)

fun Int.withAlpha(alpha: Float): Int = DrawableStyles.withAlpha(this, alpha)

/**
 * A null drawable gives null and nothing is changed.
 */
@JvmName("mutateStrokeFillOf")
fun mutateStrokeFill(bg: Drawable?, color: Int, strokeSize: Int): GradientDrawable? =
    bg?.let { DrawableStyles.mutateStrokeFill(it, color, strokeSize) }

fun Drawable.mutateStrokeFill(color: Int, strokeSize: Int): GradientDrawable =
    DrawableStyles.mutateStrokeFill(this, color, strokeSize)

@JvmName("setFillOf")
fun setFill(bg: Drawable?, color: Int) {
    bg?.let { DrawableStyles.setFill(it, color) }
}

fun Drawable?.setFill(color: Int) {
    this?.let { DrawableStyles.setFill(it, color) }
}

fun Drawable.setSelectedFill(color: Int) = DrawableStyles.setSelectedFill(this, color)

/**
 * Takes the size as given, in pixels; setStroke below converts from dp first.
 */
fun Drawable?.setStroke2(color: Int, size: Int): GradientDrawable? = this?.let { DrawableStyles.setStroke2(it, color, size) }

/** The stroke width is given in dp and drawn in pixels. */
fun Drawable.setStroke(fillColor: Int, strokeWeightInDp: Int): GradientDrawable =
    DrawableStyles.setStroke2(this, fillColor, DrawableStyles.dpToPx(strokeWeightInDp))

/** A shimmer shows and runs while active, and is stopped and gone otherwise. */
fun ShimmerFrameLayout.setShimmerActive(active: Boolean) {
    // Shown before starting and stopped before hiding, so it never runs while gone.
    if (active) {
        visibility = View.VISIBLE
        startShimmer()
    } else {
        stopShimmer()
        visibility = View.GONE
    }
}

@JvmName("createTintedLayersOf")
fun createTintedLayers(progressColor: Int): LayerDrawable = DrawableStyles.createTintedLayers(progressColor)

fun Int.createTintedLayers(): LayerDrawable = DrawableStyles.createTintedLayers(this)

/** Static forms of the shimmer helpers: a shimmer runs and shows while on, and is stopped and gone otherwise. */
object ShimmerUtils {
    // JvmStatic lets Java call these without going through INSTANCE.
    @JvmStatic
    fun setShimmerActive(shimmer: ShimmerFrameLayout, active: Boolean) = shimmer.setShimmerActive(active)

    /** Shows the view, or removes it from the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/** Plain-call form of Int.srcAtopColorFilter(): paints [color] over the opaque pixels. */
@JvmName("srcAtopColorFilterOf")
fun srcAtopColorFilter(color: Int): ColorFilter? =
    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
