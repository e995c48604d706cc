package utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

// Tints for button backgrounds: a plain GradientDrawable, or a StateListDrawable whose every state
// holds a GradientDrawable. Each mutates the drawable first, so other users of the same resource
// keep their colours.

private fun Drawable.stateDrawables(): List<GradientDrawable> {
    // Throws ClassCastException unless this is a StateListDrawable. The children come from the
    // mutated state, so only this copy changes.
    val container = (mutate() as StateListDrawable).constantState as DrawableContainer.DrawableContainerState
    // Empty slots in the children array are skipped. A child that is not a GradientDrawable
    // throws.
    return container.children.filterNotNull().map { it as GradientDrawable }
}

/**
 * Throws ClassCastException for anything other than a GradientDrawable.
 */
fun Drawable.setButtonColor(color: Int) {
    (mutate() as GradientDrawable).setColor(color)
}

fun Drawable.setButtonStrokeColor(color: Int, strokeWidth: Int) {
    (mutate() as GradientDrawable).setStroke(strokeWidth, color)
}

/** Fill and stroke take the same colour. */
fun Drawable.tintButtonBackground(color: Int, strokeWidth: Int) {
    // The second mutate is harmless, because an already mutated drawable returns itself.
    setButtonColor(color)
    setButtonStrokeColor(color, strokeWidth)
}

fun Drawable.setStateListDrawableColor(color: Int) {
    stateDrawables().forEach { it.setColor(color) }
}

fun Drawable.setStateListDrawableStrokeColor(color: Int, strokeWidth: Int) {
    stateDrawables().forEach { it.setStroke(strokeWidth, color) }
}

/** Every state's fill and stroke take the same colour. */
fun Drawable.tintStateListDrawable(color: Int, strokeWidth: Int) {
    stateDrawables().forEach {
        it.setColor(color)
        it.setStroke(strokeWidth, color)
    }
}
