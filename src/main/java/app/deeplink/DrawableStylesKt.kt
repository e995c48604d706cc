@file:JvmName("DrawableStylesKt")

package app.deeplink

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

// Kotlin forms of the DrawableStyles helpers, called as extensions or as plain functions.

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = DrawableStyles.dpToPx(dp)

fun Int.dpToPx(): Int = DrawableStyles.dpToPx(this)

val Int.dpToPx: Int
    get() = DrawableStyles.dpToPx(this)

fun dpFloatToPx(dp: Float): Int = DrawableStyles.dpFloatToPx(dp)

@JvmName("withAlphaOf")
fun withAlpha(color: Int, alpha: Float): Int = DrawableStyles.withAlpha(color, alpha)

fun Int.withAlpha(alpha: Float): Int = DrawableStyles.withAlpha(this, alpha)

@JvmName("mutateStrokeFillOf")
fun mutateStrokeFill(bg: Drawable?, color: Int, strokeSize: Int): GradientDrawable? =
    bg?.let { DrawableStyles.mutateStrokeFill(it, color, strokeSize) }

fun Drawable.mutateStrokeFill(color: Int, strokeSize: Int): GradientDrawable =
    DrawableStyles.mutateStrokeFill(this, color, strokeSize)

@JvmName("setFillOf")
fun setFill(bg: Drawable?, color: Int) {
    bg?.let { DrawableStyles.setFill(it, color) }
}

fun Drawable.setFill(color: Int) = DrawableStyles.setFill(this, color)

fun Drawable.setSelectedFill(color: Int) = DrawableStyles.setSelectedFill(this, color)

fun Drawable.setStroke2(color: Int, size: Int): GradientDrawable = DrawableStyles.setStroke2(this, color, size)

/** The stroke width is given in dp and drawn in pixels. */
fun Drawable.setStroke(fillColor: Int, strokeWeightInDp: Int): GradientDrawable =
    DrawableStyles.setStroke2(this, fillColor, DrawableStyles.dpToPx(strokeWeightInDp))

/** A shimmer shows and runs while active, and is stopped and gone otherwise. */
fun ShimmerFrameLayout.setShimmerActive(active: Boolean) {
    if (active) {
        visibility = View.VISIBLE
        startShimmer()
    } else {
        stopShimmer()
        visibility = View.GONE
    }
}
