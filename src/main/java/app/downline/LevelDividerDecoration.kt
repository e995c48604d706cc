package app.downline

import android.content.Context
import android.graphics.Canvas
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.extensions.ColorUtils
import app.ui.event.ListItem
import com.melaleuca.android.R
import com.evrinex.core.newlevel.model.LevelState

/**
 * Draws row dividers only between items whose neighbours are neither headers nor the next level.
 * Positions from the adapter index into items, so items must match the adapter's list one to one.
 */
class LevelDividerDecoration(
    context: Context,
    orientation: Int,
    private val items: List<ListItem>,
    private val leftInset: Int = 0,
    private val rightInset: Int = 0,
    @ColorInt tintColor: Int = ContextCompat.getColor(context, R.color.black_opacity_8)
) : DividerItemDecoration(context, orientation) {

    private val tintFilter = ColorUtils.createColorFilter(tintColor)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no drawable set, drawing falls back to the parent class unchanged and skips tinting
        // and insets.
        val divider = drawable ?: run {
            super.onDraw(c, parent, state)
            return
        }
        // The filter is set on the shared drawable each pass, so every divider drawn here carries
        // the tint.
        divider.colorFilter = tintFilter

        val left = parent.paddingLeft + leftInset
        val right = parent.width - parent.paddingRight - rightInset

        // The last child never gets a divider
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            // Indexing items with this position assumes the child is bound; a position of -1 or
            // past the end of items would throw.
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val nextPosition = position + 1

            // Past the end of items there is no next row, so the next-row checks are treated as
            // false.
            val isNextLevelDivider = nextPosition < items.size
            val isCurrentDisabled = items[position] is ListItem.Header
            val isCurrentLevelNext = (items[position] as? ListItem.Level)?.levelItem?.state == LevelState.NEXT
            val isNextNextLevel = isNextLevelDivider && ((items[nextPosition] as? ListItem.Level)?.levelItem?.state == LevelState.NEXT || items[nextPosition] is ListItem.Header)

            // No divider next to headers or around the next level
            if (!isCurrentDisabled && !isNextNextLevel && !isCurrentLevelNext) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider sits just below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider.intrinsicHeight

                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }

}
