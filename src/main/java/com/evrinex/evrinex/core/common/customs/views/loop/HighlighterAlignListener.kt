package com.evrinex.evrinex.core.common.customs.views.loop

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * Once the highlighter has been measured, moves it to the position of the
 * selected indicator in the unselected indicators row.
 */
class HighlighterAlignListener(
    private val view: View,
    private val indicator: ProgressIndicator
) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Skips layout passes that happen before the view has a real size; the listener is removed
        // after the first sized pass, so it runs only once.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            (view as LinearProgressIndicator).run {
                // Places the highlighter at the x of the selected bar. An index with no child
                // leaves it where it is.
                indicator.getUnselectedContainer().getChildAt(indicator.getSelectedIndex())?.let { x = it.x }
            }
        }
    }

}
