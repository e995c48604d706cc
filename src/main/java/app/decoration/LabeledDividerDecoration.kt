/*
 * Puts an 8dp gap under selected rows of a RecyclerView of condition items and draws a thin
 * horizontal divider across some gaps, either broken by a text label or plain. getItemOffsets
 * sizes each gap from whether the row or the next one is a header or a required condition.
 * onDrawOver re-derives the same flags for attached children to choose between the labelled
 * divider, a plain line or nothing. items is indexed by adapter position and must follow the
 * adapter's order.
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
import app.conditions.ConditionListItem
import app.deeplink.DrawableStyles
import com.melaleuca.android.R

/**
 * spacing only sets the height of the transparent rectangle in onDrawOver; the gaps reserved in
 * getItemOffsets are a fixed 8dp.
 */
class LabeledDividerDecoration(
    context: Context,
    private val spacing: Int,
    private val text: String,
    private val items: List<Any>,
    styleRes: Int
) : RecyclerView.ItemDecoration() {

    private val backgroundPaint = Paint().apply {
        color = ContextCompat.getColor(context, android.R.color.transparent)
        style = Paint.Style.FILL
    }

    private val linePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.black_opacity_8)
        strokeWidth = DrawableStyles.dpToPx(1).toFloat()
        isAntiAlias = true
    }

    private val textPaint = Paint().apply {
        isAntiAlias = true
    }

    private val textBounds = Rect()

    init {
        // Values are read by position in CustomTextAppearance; -1 and 0 are the fallbacks when the
        // font family or style is not set.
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
        if (fontFamilyRes != -1) {
            textPaint.typeface = ResourcesCompat.getFont(context, fontFamilyRes)
        }

        // Apply font style
        val fontStyle = typedArray.getInt(
            1,
            0
        )
        textPaint.typeface = Typeface.create(textPaint.typeface, fontStyle)

        // Apply letter spacing
        textPaint.letterSpacing =
            typedArray.getFloat(4, 0f)

        typedArray.recycle()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val dividerSpacing = DrawableStyles.dpToPx(8)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val hasNextItem = position + 1 < items.size
        val isHeader = items[position] is ConditionListItem.ConditionHeaderItem
        val isNextHeader =
            hasNextItem && items[position + 1] is ConditionListItem.ConditionHeaderItem

        val isLastItem = position + 1 == items.size
        val isRequired = (items[position] as? ConditionListItem.ConditionItem)?.isRequired ?: false
        val isNextRequired =
            hasNextItem && (items[position + 1] as? ConditionListItem.ConditionItem)?.isRequired
                ?: false
        // Example with items [header, required, required, optional, optional]: 0 is a header and
        // not required, so 0; 1 is required before required, so 8dp; 2 is required before optional
        // and falls to the last branch, 8dp; 3 gets 8dp; 4 is last, 0. An optional row followed by
        // a required one gets 0.
        if (isLastItem) {
            outRect.set(0, 0, 0, 0)
        } else if (isHeader || isNextHeader || isNextRequired) {
            if (isRequired && isNextRequired) {
                outRect.set(0, 0, 0, dividerSpacing)
            } else {
                outRect.set(0, 0, 0, 0)
            }
        } else {
            outRect.set(0, 0, 0, dividerSpacing)
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        // Iteration ends before the last attached child, and rows without an adapter position are
        // skipped.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + spacing
            // A 4dp step: the divider sits at top + 4dp and the label baseline at top + 8dp.
            val height = DrawableStyles.dpToPx(4)

            // Get the current item's information
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val hasNextItem = position + 1 < items.size
            val isHeader = items[position] is ConditionListItem.ConditionHeaderItem
            val isNextHeader =
                hasNextItem && items[position + 1] is ConditionListItem.ConditionHeaderItem
            val isRequired = (items[position] as? ConditionListItem.ConditionItem)?.isRequired
                ?: false
            val isNextRequired =
                hasNextItem && (items[position + 1] as? ConditionListItem.ConditionItem)?.isRequired
                    ?: false

            // Underlying line
            if (!(isHeader || isNextHeader || isRequired || isNextRequired)) {
                canvas.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    backgroundPaint
                )

                // Calculate the y position for the text
                val textY = top + (height * 2).toFloat()
                textPaint.getTextBounds(text, 0, text.length, textBounds)

                // The label's left edge is a fixed 36dp left of centre, not half the measured
                // width. Example at 3x density with left 0 and right 1080: middleText is 540 - 108
                // = 432, the left segment ends at 426, and a 150px label makes the right segment
                // run from 588 to 1080 - 48 = 1032.
                val textWidth = DrawableStyles.dpToPx(36)
                val gapSpacing = DrawableStyles.dpToPx(2)
                val middleText = (left + right) / 2 - textWidth
                canvas.drawLine(
                    left.toFloat(),
                    (top + height).toFloat(),
                    (middleText - gapSpacing).toFloat(), // Ends just before the text
                    (top + height).toFloat(),
                    linePaint
                )
                // Starts after the measured label plus the 2dp gap and stops 16dp short of the
                // right padding edge.
                canvas.drawLine(
                    (middleText + textBounds.width() + gapSpacing).toFloat(),
                    (top + height).toFloat(),
                    (right - DrawableStyles.dpToPx(16)).toFloat(),
                    (top + height).toFloat(),
                    linePaint
                )
                // Draw the text in the middle with a small gap
                canvas.drawText(
                    text,
                    middleText.toFloat(),
                    textY,
                    textPaint
                )
            } else if (!isHeader && !isNextHeader) {
                // Divider line only, without the label
                val textHeight = textBounds.width().toFloat()

                // Reached when a required row is involved and no header is, drawing a line with no
                // label. Its start x is the width stored in textBounds by the most recent
                // getTextBounds call, which carries over from earlier rows or frames and is 0
                // before any label has been measured.
                canvas.drawLine(
                    textHeight, // Start X at the width of the last measured text
                    (top + height).toFloat(), // Y position of the divider line
                    right - DrawableStyles.dpToPx(16).toFloat(), // End X position near the right edge
                    (top + height).toFloat(), // Same Y position
                    linePaint // Paint used for the line
                )
            }
        }
    }
}
