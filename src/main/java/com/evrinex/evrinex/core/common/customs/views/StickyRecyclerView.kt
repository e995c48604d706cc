/*
 * A RecyclerView that draws a sticky header through a StickyHeaderAdapter item decoration and
 * routes taps in that header to it. setStickyAdapter installs the adapter and the decoration.
 * onInterceptTouchEvent claims touches inside the top headerHeight band so that they reach
 * onTouchEvent. onTouchEvent feeds them to the GestureDetector, and its onSingleTapUp passes the
 * event to the helper's onTap.
 */
package com.evrinex.evrinex.core.common.customs.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.base.StickyHeaderAdapter
import ncenter.adapter.NCenterAdapter

class StickyRecyclerView : RecyclerView, GestureDetector.OnGestureListener {
    private var gestureDetector: GestureDetector? = null
    private var stickyHelper: StickyHeaderAdapter? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        gestureDetector = GestureDetector(context, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        gestureDetector = GestureDetector(context, this)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // performClick runs for every touch event. The detector's result is ignored, and super
        // still handles scrolling.
        performClick()
        if(e != null) gestureDetector?.onTouchEvent(e)
        return super.onTouchEvent(e)
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        stickyHelper?.run {
            // Touches inside the sticky header area are always intercepted
            val mStart = 0f
            val mEnd = mStart + this.headerHeight
            val l: Float = e?.y ?: 0f
            // The band runs from 0 to headerHeight inclusive, in view coordinates. Example: with
            // headerHeight 120, y = 80 is intercepted and y = 150 goes to super. A null event
            // counts as y = 0 and is intercepted.
            return if (mStart <= l && l <= mEnd) {
                true
            } else {
                super.onInterceptTouchEvent(e)
            }
        }


        return super.onInterceptTouchEvent(e)
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    /**
     * A null adapter removes the decoration and clears the helper, but leaves the current adapter
     * in place.
     */
    fun setStickyAdapter(adapter: NCenterAdapter?) {
        if (adapter != null) {
            setAdapter(adapter)
            stickyHelper = StickyHeaderAdapter(adapter)
            addItemDecoration(stickyHelper!!)
        } else {
            // Any exception during removal is printed and swallowed.
            try {
                stickyHelper?.run {
                    removeItemDecoration(this)
                }

                stickyHelper = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returning true from onDown keeps the detector tracking the gesture, so onSingleTapUp can
     * fire.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return true
    }

    override fun onLongPress(e: MotionEvent?) {}

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return true
    }

    override fun onShowPress(e: MotionEvent?) {}

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        stickyHelper?.onTap(e)
        return true
    }
}
