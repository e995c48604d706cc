/*
 * Reserves a bottom gap under rows of a RecyclerView and draws one fixed text label, centred,
 * inside some of those gaps. getItemOffsets picks each row's gap from whether the row or the one
 * after it is a header or a required group item. onDrawOver repeats that check for attached
 * children to decide where the label goes. Both read items by adapter position, so the list has to
 * hold the adapter's entries in the same order.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.conditions.GroupListItem
import app.deeplink.DrawableStyles
import com.melaleuca.android.R

/**
 * spacing is in pixels and has a default, but required parameters follow it, so callers relying on
 * the default must pass text, items and styleRes by name.
 */
class HeaderItemDecoration(
    context: Context,
    private val spacing: Int = DrawableStyles.dpToPx(24),
    private val text: String,
    private val items: List<Any>,
    styleRes: Int
) : RecyclerView.ItemDecoration() {

    private val backgroundPaint = Paint().apply {
        // Fully transparent, so the rectangle drawn over each labelled gap leaves the pixels
        // beneath unchanged.
        color = ContextCompat.getColor(context, android.R.color.transparent)
        style = Paint.Style.FILL
    }

    private val textPaint = Paint().apply {
        isAntiAlias = true
    }

    private val textBounds = Rect()

    init {
        // Values are read by their index in the CustomTextAppearance styleable, so the numeric
        // indices below depend on the attribute order declared there.
        val typedArray = context.obtainStyledAttributes(
            styleRes,
            R.styleable.CustomTextAppearance
        )

        // Apply text size
        textPaint.textSize =
            typedArray.getDimension(0, 12f)

        // Apply text color
        textPaint.color = ContextCompat.getColor(context, R.color.neutral_text)

        // Apply font family
        val fontFamilyRes = typedArray.getResourceId(
            3,
            -1
        )
        // -1 is the fallback when no font is set; the paint then keeps its default typeface.
        if (fontFamilyRes != -1) {
            textPaint.typeface = ResourcesCompat.getFont(context, fontFamilyRes)
        }

        // Apply font style
        val fontStyle = typedArray.getInt(
            1,
            0
        )
        // Typeface.create accepts a null family, so the style is applied whether or not a font was
        // set above.
        textPaint.typeface = Typeface.create(textPaint.typeface, fontStyle)

        // Apply letter spacing
        textPaint.letterSpacing =
            typedArray.getFloat(4, 0f)

        typedArray.recycle()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val hasNextItem = position + 1 < items.size
        val isHeader = items[position] is GroupListItem.HeaderItem
        val isNextHeader = hasNextItem && items[position + 1] is GroupListItem.HeaderItem
        val isLastItem = position + 1 == items.size
        val isRequired = (items[position] as? GroupListItem.GroupItem)?.isRequired ?: false
        val isNextRequired =
            hasNextItem && (items[position + 1] as? GroupListItem.GroupItem)?.isRequired ?: false

        // Example with items [header, required, required, optional, optional]: 0 is a header, so
        // 0; 1 is required before required, so 16dp; 2 precedes an optional row and gets spacing;
        // 3 gets spacing; 4 is last, so 0.
        if (isHeader || isNextHeader || isLastItem) {
            outRect.set(0, 0, 0, 0)
        } else if (isRequired && isNextRequired) {
            outRect.set(0, 0, 0, DrawableStyles.dpToPx(16))
        } else {
            outRect.set(0, 0, 0, spacing)
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        // The range stops one short of childCount, so the final attached child gets no label pass.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + spacing

            // Get the current item's information
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val hasNextItem = position + 1 < items.size
            val isHeader = items[position] is GroupListItem.HeaderItem
            val isNextHeader = hasNextItem && items[position + 1] is GroupListItem.HeaderItem
            val isRequired = (items[position] as? GroupListItem.GroupItem)?.isRequired ?: false
            val isNextRequired =
                hasNextItem && (items[position + 1] as? GroupListItem.GroupItem)?.isRequired ?: false

            // The label appears only between two non-required rows with no header on either side;
            // gaps beside required rows keep their offset but stay empty.
            if (!(isHeader || isNextHeader || isRequired || isNextRequired)){
                canvas.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    backgroundPaint
                )

                // Calculate the y position for the text
                val textY =
                    top + (spacing / 2) + (textPaint.descent() - textPaint.ascent()) / 2 - textPaint.descent()

                // Draw the text in the middle of the spacing
                textPaint.getTextBounds(text, 0, text.length, textBounds)
                canvas.drawText(
                    text,
                    ((left + right) / 2 - textBounds.width() / 2).toFloat(),
                    textY,
                    textPaint
                )
            }
        }
    }
}
