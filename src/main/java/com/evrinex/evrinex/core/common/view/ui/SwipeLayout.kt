package com.evrinex.evrinex.core.common.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * Row whose front view (the last child) is dragged to the left to reveal the views behind it
 * (the first child sets how far it opens; with one child, the full width). Released past half
 * way, or flung left, it settles open and the swipe listeners are told.
 */
open class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onSwipe: ((SwipeLayout?) -> Unit)? = null
    private var onSwipeDelete: ((SwipeLayout?) -> Unit)? = null
    private var onSwipeAction: ((SwipeLayout?) -> Unit)? = null

    /**
     * The last child is drawn on top in a FrameLayout, which makes it the front view.
     */
    private val frontView: View?
        get() = if (childCount > 0) getChildAt(childCount - 1) else null

    /** How far the front view moves when open. */
    protected val openDistance: Int
        get() = if (childCount > 1) getChildAt(0).width else width

    val isOpen: Boolean
        get() = (frontView?.left ?: 0) < 0

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child == frontView

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            left.coerceIn(-openDistance, 0)

        // The vertical position is locked.
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) = child.top

        override fun getViewHorizontalDragRange(child: View) = openDistance

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Any leftward fling opens and any rightward fling closes. With no fling, half the
            // distance decides: a width of 200 opens once left < -100.
            val open = xvel < 0 || (xvel == 0f && releasedChild.left < -openDistance / 2)
            dragHelper.settleCapturedViewAt(if (open) -openDistance else 0, releasedChild.top)
            invalidate()
            // Listeners are told when the settle starts, not when it ends, and all three are
            // called.
            if (open) notifySwiped()
        }

        override fun onViewDragStateChanged(state: Int) = onDragStateChanged(state)
    })

    fun setOnSwipeListener(listener: (SwipeLayout?) -> Unit) {
        onSwipe = listener
    }

    fun setOnSwipeDelete(listener: (SwipeLayout?) -> Unit) {
        onSwipeDelete = listener
    }

    fun setOnSwipeAction(listener: (SwipeLayout?) -> Unit) {
        onSwipeAction = listener
    }

    /** Slides the front view back to its closed place. */
    fun close() {
        val front = frontView ?: return
        // The slide returns true only when a move is needed; computeScroll then drives the frames.
        if (dragHelper.smoothSlideViewTo(front, 0, front.top)) ViewCompat.postInvalidateOnAnimation(this)
    }

    /** Puts the front view back at once, without animation (for rows being rebound). */
    fun reset() {
        dragHelper.abort()
        // Shifting by -left puts the front view back at x 0.
        frontView?.let { it.offsetLeftAndRight(-it.left) }
    }

    /** Opens or closes at once. */
    protected fun setOpenNow(open: Boolean) {
        dragHelper.abort()
        frontView?.let { it.offsetLeftAndRight((if (open) -openDistance else 0) - it.left) }
    }

    protected open fun onDragStateChanged(state: Int) {}

    private fun notifySwiped() {
        onSwipe?.invoke(this)
        onSwipeDelete?.invoke(this)
        onSwipeAction?.invoke(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // Every event is consumed so the drag helper sees the whole gesture once it has
        // intercepted.
        return true
    }

    override fun computeScroll() {
        // Keeps the settle animation going frame by frame until the view reaches its target.
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this)
    }
}
