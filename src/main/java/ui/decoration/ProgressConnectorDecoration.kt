/*
 * Draws horizontal connector bars between level indicators in a grid-laid-out RecyclerView. It
 * also reserves space after each item, sized by the drawable. The connector drawable is loaded
 * once and can be tinted later. Both drawing and offsets do nothing when the drawable failed to
 * load.
 */
package ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.dpToPx
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.melaleuca.android.R

class ProgressConnectorDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

    /**
     * A null result switches off both the offsets and the drawing.
     */
    private var divider: Drawable? = ContextCompat.getDrawable(context, R.drawable.bg_solid_radius_8dp)

    // Draws a connector bar next to the level indicator of each of the first (spanCount - 1) children
    private fun drawConnectors(c: Canvas, parent: RecyclerView) {
        c.save()
        val layoutManager = parent.layoutManager

        if (layoutManager is GridLayoutManager) {
            // With spanCount 3, connectors follow children 0 and 1, so nothing is drawn after the
            // last column.
            for (i in 0 until layoutManager.spanCount - 1) {
                val child = parent.getChildAt(i) ?: return
                val view = child.findViewById<CircularProgressIndicator>(R.id.cpiLevel)
                // Example with a parent width of 1000, view width 100, left 50, and dpToPx(4)
                // returning 12: offset is 400, left is 138, and right is 100 - 38 + 800 = 862.
                val offset = parent.width / 2 - view.width
                val right = view.width - (view.left - dpToPx(4)) + offset * 2
                val left = view.width + view.left - dpToPx(4)
                // top and bottom are 2 dp above and below the indicator's vertical center. A
                // height of 100 with top 20 gives a center of 70.
                val top = (view.height + view.top * 2) / 2 - dpToPx(2)
                val bottom = (view.height + view.top * 2) / 2 + dpToPx(2)

                divider?.setBounds(left, top, right, bottom)
                divider?.draw(c)
            }
            c.restore()
        }
    }

    /**
     * Vertical orientation reserves the drawable's intrinsic height below each item; any other
     * value reserves its intrinsic width to the right.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider
        if (divider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }

        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || this.divider == null) {
            return
        }
        drawConnectors(canvas, parent)
    }

    /**
     * SRC_ATOP keeps the drawable's shape and rounded corners but paints it in tintColor; a null
     * drawable ignores the call.
     */
    fun setTintColor(@ColorInt tintColor: Int) {
        this.divider?.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
    }
}
