package app.base

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the topmost visible section pinned at the top of the list; the next header
 * pushes it up as it scrolls in. Taps on the pinned header go to [Callback.onHeaderClick].
 */
class StickyHeaderAdapter(private val callback: Callback) : RecyclerView.ItemDecoration() {

    interface Callback {
        fun isHeader(position: Int): Boolean
        @LayoutRes
        fun getHeaderLayout(headerPosition: Int): Int
        fun onHeaderClick(headerPosition: Int)
        fun onBindHeader(header: View, headerPosition: Int)
        fun getHeaderPositionForItem(itemPosition: Int): Int
    }

    /** Height of the pinned header as last drawn; 0 before the first draw. */
    var headerHeight: Int = 0
        private set

    /**
     * Header drawn last; onTap reports this one. NO_POSITION until the first draw.
     */
    private var currentHeaderPosition = RecyclerView.NO_POSITION

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // An empty list has nothing to pin.
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        // A child being removed or not yet bound has no adapter position; this frame draws no
        // header.
        if (topPosition == RecyclerView.NO_POSITION) return

        val headerPosition = callback.getHeaderPositionForItem(topPosition)
        currentHeaderPosition = headerPosition
        // Inflated and bound anew on every frame and never added to the hierarchy, so it must be
        // measured and laid out by hand before it can be drawn.
        val header = LayoutInflater.from(parent.context)
            .inflate(callback.getHeaderLayout(headerPosition), parent, false)
        callback.onBindHeader(header, headerPosition)
        fixLayoutSize(parent, header)
        headerHeight = header.height

        // The child spanning the pinned header's bottom edge decides whether the next header is
        // pushing it.
        val contactPoint = header.bottom
        val childInContact = childInContact(parent, contactPoint)
        // save and restore keep the translation from reaching later drawing on this canvas.
        c.save()
        if (childInContact != null && callback.isHeader(parent.getChildAdapterPosition(childInContact))) {
            // The next section's header pushes the pinned one up.
            c.translate(0f, (childInContact.top - header.height).toFloat())
        }
        header.draw(c)
        c.restore()
    }

    /** Reports a tap inside the pinned header's area. */
    fun onTap(e: MotionEvent?) {
        if (e != null && e.y <= headerHeight && currentHeaderPosition != RecyclerView.NO_POSITION) {
            callback.onHeaderClick(currentHeaderPosition)
        }
    }

    private fun childInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // A child whose top lies exactly on the contact point counts; one whose bottom does
            // not.
            if (child.bottom > contactPoint && child.top <= contactPoint) return child
        }
        return null
    }

    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // Width matches the list's; an unspecified height lets the header take its natural height.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
