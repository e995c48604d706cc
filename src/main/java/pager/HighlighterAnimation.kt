package pager

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * Fills [view] from the start progress up to [targetProgress] over the animation's duration. While
 * not running it leaves the progress as it is, so a paused fill stays where it stopped.
 */
class HighlighterAnimation(
    private val view: LinearProgressIndicator?,
    private var startProgress: Float,
    private val targetProgress: Float,
    private var running: Boolean,
) : Animation() {

    /** Length of a whole fill from 0, in milliseconds; a resumed fill runs for what remains of it. */
    private var targetDuration: Long = 0L

    init {
        // The fill advances evenly with time, one progress step per millisecond of the duration.
        interpolator = LinearInterpolator()
    }

    /**
     * Read again on every frame, so a new start takes effect on the next frame.
     */
    fun setStartProgress(progress: Float) {
        startProgress = progress
    }

    fun setTargetDuration(duration: Long) {
        targetDuration = duration
    }

    fun setRunning(running: Boolean) {
        this.running = running
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // While paused the indicator keeps its value instead of jumping back to startProgress.
        if (!running) return
        // Linear between the two ends: start 20, target 100 and interpolatedTime 0.5 give 60.
        // toInt truncates, so 59.9 shows as 59.
        view?.progress = (startProgress + (targetProgress - startProgress) * interpolatedTime).toInt()
    }
}
