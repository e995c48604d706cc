/*
 * Draws a gray divider under selected rows of a RecyclerView. The constructor loads the divider
 * drawable and the inset once. On every draw pass, onDraw walks the children that are currently
 * laid out and asks the adapter for each child's view type. It draws the divider below types 1 and
 * 4 only. Every such divider is inset by dividerOffset from the start padding, except under the
 * last laid-out child.
 */
package app.contacts.detail

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melaleuca.android.R

class HistoryDividerDecoration(context: Context): RecyclerView.ItemDecoration() {

    private val dividerOffset: Int
    private val divider: Drawable?

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // If the drawable could not be loaded, no dividers are drawn at all.
        if (divider != null) {
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                if (child != null) {
                    val position = parent.getChildAdapterPosition(child)
                    // Children that RecyclerView cannot map to an adapter position are skipped.
                    if (position != RecyclerView.NO_POSITION) {
                        // With no adapter attached this is null, which matches neither type, so no
                        // divider is drawn.
                        val itemType = parent.adapter?.getItemViewType(position)
                        // Only rows of view type 1 or 4 get a divider below them
                        val drawDivider = itemType == 1 || itemType == 4
                        if (drawDivider) {
                            val params = child.layoutParams as RecyclerView.LayoutParams
                            // i counts laid-out children, not adapter items. For example, with
                            // paddingStart 8 and dividerOffset 16, an inner row's divider starts
                            // at 24 and the last laid-out row's starts at 8.
                            val offset = if (i == childCount - 1) 0 else dividerOffset
                            val dividerLeft = parent.paddingStart + offset
                            val dividerRight = parent.width - parent.paddingEnd
                            val dividerTop = child.bottom + params.bottomMargin
                            val dividerBottom = dividerTop + divider.intrinsicHeight
                            divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                            divider.draw(canvas)
                        }
                    }
                }
            }
        }
    }

    init {
        val resources = context.resources
        // getDimension returns pixels as a float, and toInt truncates, so 16.7 becomes 16.
        dividerOffset = resources.getDimension(R.dimen.opp_man_activity_history_offset).toInt()
        divider = ContextCompat.getDrawable(context, R.drawable.divider_gray)
    }
}
