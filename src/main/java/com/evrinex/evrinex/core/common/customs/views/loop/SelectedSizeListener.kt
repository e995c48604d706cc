/*
 * Copies the measured size of the unselected row onto the selected container's layout params once
 * the row has a non-zero width and height, then requests a layout, so the highlighter container
 * spans the whole row.
 */
package com.evrinex.evrinex.core.common.customs.views.loop

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

/**
 * Once the unselected indicators row has been measured, gives the selected
 * indicator container the same size.
 */
class SelectedSizeListener(
    private val view: View,
    private val indicator: ProgressIndicator
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // A pass where either size is still 0 leaves the listener registered for the next layout.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val row = view as LinearLayout
            indicator.getSelectedContainer().layoutParams.run {
                width = indicator.getUnselectedContainer().width
                height = indicator.getUnselectedContainer().height
                indicator.getSelectedContainer().layoutParams = this
                indicator.getSelectedContainer().requestLayout()
            }
        }
    }
}
