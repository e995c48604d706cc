package app.deeplink

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.graphics.drawable.DrawableCompat

/**
 * A status icon: the base shape tinted with backgroundColor under the icon tinted with iconColor.
 * Both drawables are tinted in place, so callers pass mutated ones; a null base gives the icon
 * alone.
 */
fun createTintedIconLayers(
    context: Context,
    base: Drawable?,
    icon: Drawable,
    backgroundColor: Int,
    iconColor: Int,
): LayerDrawable {
    base?.let { DrawableCompat.setTint(it, backgroundColor) }
    DrawableCompat.setTint(icon, iconColor)
    // Layers draw in array order, so the base sits under the icon; both fill the whole bounds.
    val layers = listOfNotNull(base, icon).toTypedArray()
    return LayerDrawable(layers)
}
