/*
 * Implementers need only supply onInterceptTouchEvent, because touch events and disallow-intercept
 * requests are ignored by default.
 */
package app.listeners

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

interface RecyclerTouchCallbacks : RecyclerView.OnItemTouchListener {
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
