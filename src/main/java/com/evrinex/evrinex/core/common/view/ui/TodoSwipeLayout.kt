/*
 * Exposes SwipeLayout's protected instant open and drag-state hook to callers. setOpen moves the
 * front view at once and calls none of the swipe listeners; drag state changes go to one listener,
 * which is told only that the state changed.
 */
package com.evrinex.evrinex.core.common.view.ui

import android.content.Context
import android.util.AttributeSet

/** [SwipeLayout] for to-do rows: can be opened from code and reports drag state changes. */
class TodoSwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SwipeLayout(context, attrs, defStyleAttr) {

    interface DragStateListener {
        fun onDragStateChanged()
    }

    private var dragStateListener: DragStateListener? = null

    fun setDragStateListener(listener: DragStateListener?) {
        dragStateListener = listener
    }

    fun setOpen(open: Boolean) = setOpenNow(open)

    /**
     * The ViewDragHelper state value is dropped here, so the listener cannot tell idle, dragging
     * and settling apart.
     */
    override fun onDragStateChanged(state: Int) {
        dragStateListener?.onDragStateChanged()
    }
}
