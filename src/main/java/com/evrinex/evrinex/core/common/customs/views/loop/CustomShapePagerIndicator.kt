package com.evrinex.evrinex.core.common.customs.views.loop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.melaleuca.android.R

/**
 * Page indicator: one unselected mark per page in a row, and a highlighter laid over the mark of
 * the current page that follows the paging. The marks come from the two view delegates.
 */
class CustomShapePagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val unselectedIndicators: LinearLayout
    private val selectedIndicators: FrameLayout
    /**
     * In pixels; 0 when the attribute is not set.
     */
    private var indicatorSpacing: Int = 0

    private var highlighterViewDelegate: ((FrameLayout) -> View)? = null
    private var unselectedViewDelegate: ((LinearLayout) -> View)? = null
    /**
     * Null until updateIndicatorCounts runs with a highlighter delegate. Until then, moves do
     * nothing.
     */
    private var highlighterView: View? = null

    /** Page whose mark the highlighter covers. */
    var currentSelectedPosition: Int = 0
        set(value) {
            field = value
            // Setting the position snaps the highlighter onto that mark with no offset.
            moveHighlighter(value, 0f)
        }

    init {
        val styled = context.theme.obtainStyledAttributes(attrs, R.styleable.CustomShapePagerIndicator, 0, 0)
        try {
            indicatorSpacing = styled.getDimensionPixelSize(R.styleable.CustomShapePagerIndicator_indicatorSpacing, 0)
        } finally {
            // Recycled in finally, so the typed array is returned even if reading fails.
            styled.recycle()
        }
        LayoutInflater.from(context).inflate(R.layout.widget_custom_shape_pager_indicator, this, true)
        unselectedIndicators = findViewById(R.id.llUnselectedIndicators)
        selectedIndicators = findViewById(R.id.flSelectedIndicatorContainer)
    }

    fun setHighlighterViewDelegate(delegate: ((FrameLayout) -> View)?) {
        highlighterViewDelegate = delegate
    }

    fun setUnselectedViewDelegate(delegate: ((LinearLayout) -> View)?) {
        unselectedViewDelegate = delegate
    }

    /** Builds [count] marks and the highlighter; call after both delegates are set. */
    fun updateIndicatorCounts(count: Int) {
        unselectedIndicators.removeAllViews()
        // The old highlighter is removed too, so a new count never leaves two highlighters.
        selectedIndicators.removeAllViews()
        for (i in 0 until count) {
            // Without an unselected delegate the method returns here. No highlighter is built and
            // no move is posted.
            val mark = unselectedViewDelegate?.invoke(unselectedIndicators) ?: return
            unselectedIndicators.addView(mark)
            // The spacing goes between marks only.
            if (i != 0) {
                (mark.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.marginStart = indicatorSpacing
                    // Assigning the params back makes the changed margin take effect.
                    mark.layoutParams = params
                }
            }
        }
        highlighterView = highlighterViewDelegate?.invoke(selectedIndicators)?.also { selectedIndicators.addView(it) }
        // The marks have their places only after layout.
        post { moveHighlighter(currentSelectedPosition, 0f) }
    }

    /** Follows the pager: between [position] and the next page by [positionOffset]. */
    fun onPageScrolled(position: Int, positionOffset: Float) {
        // An offset of 0 means the pager has settled on a page, so that page becomes the
        // selection.
        if (positionOffset == 0f) {
            currentSelectedPosition = position
        } else {
            moveHighlighter(position, positionOffset)
        }
    }

    private fun moveHighlighter(position: Int, offset: Float) {
        val highlighter = highlighterView ?: return
        // A position with no mark, for instance before the marks exist, leaves the highlighter
        // where it is.
        val from = unselectedIndicators.getChildAt(position) ?: return
        // Past the last mark the highlighter heads back to the first, as the pager loops.
        val to = unselectedIndicators.getChildAt(position + 1) ?: unselectedIndicators.getChildAt(0)
        // Example: marks at x 0 and 40 with an offset of 0.25 place the highlighter at x 10.
        highlighter.x = from.x + (to.x - from.x) * offset
    }
}
