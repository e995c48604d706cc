package app.listeners

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * A MotionLayout transition listener whose callbacks do nothing unless overridden, so a caller
 * writes only the ones it needs.
 */
interface TransitionListener : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) = Unit

    /**
     * Called again and again as the progress moves; an override here runs often.
     */
    override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) = Unit

    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) = Unit

    override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) = Unit
}
