/*
 * Gives a Material toolbar a filled shape background with only its top corners rounded, so the
 * bottom corners stay square.
 */
package app.extensions

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.melaleuca.android.R

/**
 * colorRes and radius are resource ids, not values. The radius is resolved to pixels and the
 * colour through ContextCompat.
 */
fun MaterialToolbar.applyRoundedBackground(colorRes: Int = R.color.white, radius: Int = R.dimen.radius_16) {
    val radiusPx = resources.getDimension(radius)
    val shapeAppearanceModel = ShapeAppearanceModel.Builder()
        .setTopLeftCorner(CornerFamily.ROUNDED, radiusPx)
        .setTopRightCorner(CornerFamily.ROUNDED, radiusPx)
        .build()
    val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
        fillColor = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
    }
    // This replaces any existing background.
    background = shapeDrawable
}
