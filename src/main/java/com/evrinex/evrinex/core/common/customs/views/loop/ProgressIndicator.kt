/*
 * Shows a row of per-item progress bars, with one highlighter bar over the selected item that
 * fills over time. buildIndicators fills both containers through the delegates and rebuilds the
 * animator for the new highlighter. It also registers two one-shot layout listeners that size the
 * highlighter's container and place the highlighter once the row is measured. moveHighlighter,
 * pauseAnimation and resumeAnimation then drive the fill through the shared animator, the saved
 * progress and the paused flag.
 */
package com.evrinex.evrinex.core.common.customs.views.loop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.melaleuca.android.R
import pager.HighlighterAnimation

class ProgressIndicator : FrameLayout {

    private lateinit var unselectedIndicators: LinearLayout
    private lateinit var selectedIndicators: FrameLayout

    private var indicatorSpacing: Int = 0

    /**
     * Each delegate is called once per built view with the container it will join; the view it
     * returns must be a LinearProgressIndicator, or the cast in buildIndicators throws.
     */
    var unselectedDelegate: ((ViewGroup) -> View)? = null
    var selectedDelegate: ((ViewGroup) -> View)? = null
    private var selectedIndex: Int = 0

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        initialize(context, attributes)
    }

    constructor(context: Context, attributes: AttributeSet?, defStyle: Int) : super(
        context,
        attributes,
        defStyle
    ) {
        initialize(context, attributes)
    }

    var highlighterView: LinearProgressIndicator? = null
    var currentIndicatorProgressValue: Int = 0
    private var paused = false

    /**
     * Created with the current highlighterView, and rebuilt by buildIndicators whenever it
     * replaces the highlighter.
     */
    private var animator: HighlighterAnimation = createHighlighterAnimation()

    /**
     * Hands out the animator field instead of the view's own animation, so pause and resume act on
     * whichever animation was last built.
     */
    override fun getAnimation() : HighlighterAnimation{
        return animator
    }
    /**
     * While no highlighter exists, as when the field is first initialised, the end value falls
     * back to 5000; the animation starts running unless paused is set.
     */
    private fun createHighlighterAnimation(): HighlighterAnimation {
        return HighlighterAnimation(
            highlighterView,
            0f,
            highlighterView?.max?.toFloat() ?: 5000f,
            !paused
        )
    }

    private fun animateHighlighter(duration: Long) {
        // Rebuilt for each run so it fills up to the highlighter's current max (set per item by the
        // caller); while paused it is built not running.
        animator = createHighlighterAnimation()
        getAnimation()?.run {
            setStartProgress(0F)
            setTargetDuration(duration)
            setDuration(duration)
        }
        highlighterView?.startAnimation(getAnimation())
    }

    /**
     * Drops the saved pause point and clears the highlighter's animation and progress, so the next
     * run starts empty.
     */
    private fun resetProgress() {
        currentIndicatorProgressValue = 0
        highlighterView?.animation = null
        highlighterView?.progress = 0
        selectedIndicators.requestLayout()
    }

    private fun initialize(context: Context, attributes: AttributeSet?) {
        val attrs =
            context.theme.obtainStyledAttributes(
                attributes,
                R.styleable.CustomShapePagerIndicator,
                0,
                0
            )
        // Attribute index 0 is read as the gap in pixels, or 0 if unset; recycle sits in finally
        // so the TypedArray is released even if the read throws.
        try {
            indicatorSpacing = attrs.getDimensionPixelSize(
                0,
                0
            )
        } finally {
            attrs.recycle()
        }

        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.widget_custom_shape_pager_indicator, this, true)
        unselectedIndicators = findViewById(R.id.llUnselectedIndicators)
        selectedIndicators = findViewById(R.id.flSelectedIndicatorContainer)
    }

    /**
     * Restarts the fill from zero for max milliseconds, for example 5000 ms when max is 5000. The
     * highlighter jumps to the child at position only when offset is exactly 0; during a partial
     * scroll it keeps its x.
     */
    fun moveHighlighter(position: Int, offset: Float) {
        resetProgress()
        highlighterView?.run {
            animateHighlighter(this.max.toLong())
            if (offset == 0f) {
                unselectedIndicators.getChildAt(position)?.x?.let { x = it }
            }
        }
    }

    /**
     * Setting paused also makes any animation rebuilt later by moveHighlighter start stopped; the
     * current progress is saved for resumeAnimation.
     */
    fun pauseAnimation() {
        paused = true
        getAnimation().run { setRunning(false) }
        currentIndicatorProgressValue = highlighterView?.progress ?: 0
        highlighterView?.progress = currentIndicatorProgressValue
    }

    fun resumeAnimation() {
        paused = false
        val max = highlighterView?.max ?: 5000
        // Progress units double as milliseconds: with max 5000 and a pause at 2000, the fill
        // restarts at 2000 and runs for the remaining 3000 ms.
        val progressRemaining = max - currentIndicatorProgressValue
        getAnimation()?.let {
            it.setStartProgress(currentIndicatorProgressValue.toFloat())
            it.setDuration(progressRemaining.toLong())
            it.setRunning(true)
        }
        highlighterView?.startAnimation(getAnimation())
    }

    fun buildIndicators(indicatorsCount: Int) {
        unselectedIndicators.removeAllViews()
        selectedIndicators.removeAllViews()

        for (i in 0 until indicatorsCount) {

            val itemView = unselectedDelegate?.invoke(unselectedIndicators) as LinearProgressIndicator?
            itemView?.run { unselectedIndicators.addView(this) }
            // Only items after the first get a left margin of indicatorSpacing, so n items leave
            // n-1 gaps.
            if (i != 0 && itemView != null) {
                val params = itemView.layoutParams as? ViewGroup.MarginLayoutParams
                params?.setMargins(
                    indicatorSpacing,
                    0,
                    0,
                    0
                )
                itemView.layoutParams = params
            }


        }
        highlighterView = selectedDelegate?.invoke(selectedIndicators) as LinearProgressIndicator?
        highlighterView?.run { selectedIndicators.addView(this) }
        animator = createHighlighterAnimation()

        // Both listeners remove themselves after their first layout pass with a non-zero size, so
        // each rebuild registers fresh ones here.
        highlighterView?.run {
            viewTreeObserver.addOnGlobalLayoutListener(
                HighlighterAlignListener(
                    this,
                    this@ProgressIndicator
                )
            )
        }
        unselectedIndicators.run {
            viewTreeObserver.addOnGlobalLayoutListener(
                SelectedSizeListener(
                    this,
                    this@ProgressIndicator
                )
            )
        }
    }

    // Accessors for the layout listeners
    internal fun getSelectedIndex() = selectedIndex
    internal fun getSelectedContainer() = selectedIndicators
    internal fun getUnselectedContainer() = unselectedIndicators
}
