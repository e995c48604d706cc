/*
 * Paints a divider drawable under chosen RecyclerView rows. The drawable and a start inset are
 * read from resources once, at construction. onDraw then reuses that single drawable, resetting
 * its bounds for each matching child before drawing it.
 */
package app.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melaleuca.android.R

class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val padding: Int
    private val divider: Drawable?

    init {
        padding = context.resources.getDimension(R.dimen.default_padding).toInt()
        // Null when the drawable cannot be resolved, in which case onDraw draws nothing.
        divider = ContextCompat.getDrawable(context, R.drawable.divider_gray)
    }

    // Draws the divider below every child of view type 1, except the last child.
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        divider?.let {
            for (i in 0 until childCount - 1) {
                val view = parent.getChildAt(i) ?: continue
                // Children that are being removed or are not yet bound report NO_POSITION and are
                // skipped.
                val position = parent.getChildAdapterPosition(view)
                if (position != RecyclerView.NO_POSITION) {
                    val itemType = parent.adapter?.getItemViewType(position)
                    // With NavigationMenuAdapter, view type 1 is the ordinal of MENU_COMMON_SIDE.
                    if (itemType != null && itemType == 1) {
                        val params = view.layoutParams as RecyclerView.LayoutParams
                        val top = view.bottom + params.bottomMargin
                        val bottom = top + it.intrinsicHeight
                        // Example: with a parent padding of 0, a padding of 16 and a width of 360,
                        // the divider spans x from 16 to 360, starting just below the child's
                        // bottom margin.
                        it.setBounds(parent.paddingStart + padding, top, parent.width - parent.paddingEnd, bottom)
                        it.draw(canvas)
                    }
                }
            }
        }
    }
}
