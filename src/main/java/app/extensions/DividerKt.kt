/*
 * Builds an item decoration that draws this drawable as a line under attached children, across the
 * padded list width minus the margins.
 */
package app.extensions

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import android.graphics.drawable.Drawable

fun Drawable.createDivider(marginStart: Int = 0, marginEnd: Int = 0, startIndex: Int = 0) = object : RecyclerView.ItemDecoration() {
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // The loop stops before the last attached child, so no line follows it, and startIndex
        // counts attached views: startIndex 1 with four children draws under children 1 and 2.
        for (i in startIndex until childCount - 1) {
            val child = parent.getChildAt(i) ?: continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val l = parent.paddingStart + marginStart
            val r = parent.width - parent.paddingEnd - marginEnd
            val t = child.bottom + params.bottomMargin
            val b = t + intrinsicHeight
            setBounds(l, t, r, b)
            draw(canvas)
        }
    }
}
