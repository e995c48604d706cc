package app.base

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Animates [view]'s height from [startHeight] to [targetHeight] (pixels), relaying out each frame.
 */
class HeightAnimation(
    private val view: View,
    private val targetHeight: Int,
    private val startHeight: Int,
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // Linear blend, e.g. from 100 to 300 at time 0.5 gives 200.
        view.layoutParams.height = (startHeight + (targetHeight - startHeight) * interpolatedTime).toInt()
        view.requestLayout()
    }

    /**
     * Tells the framework the view's bounds change while this runs.
     */
    override fun willChangeBounds(): Boolean = true
}
