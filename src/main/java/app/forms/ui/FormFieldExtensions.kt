package app.forms.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.deeplink.DrawableStyles
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout

/** Re-applies the box colours for the field's current focus, e.g. after it lost focus. */
fun RWTextInputLayout.updateFocusState() {
    // isFocused == true turns a missing edit text into false, so such a field gets the unfocused
    // colours.
    applyFocusColors(editText?.isFocused == true)
}

/** Number of digits after the decimal point: 0.25 gives 2, 5.0 gives 0. */
fun Float.countDecimals(): Int = toBigDecimal().stripTrailingZeros().scale().coerceAtLeast(0)

/** Fill colour of a shape background; setting it needs a GradientDrawable. */
var Drawable.fill: Int
    get() = (this as? GradientDrawable)?.color?.defaultColor ?: 0
    set(value) = DrawableStyles.setFill(this, value)
