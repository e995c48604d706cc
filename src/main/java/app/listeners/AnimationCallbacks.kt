/*
 * Implementers need only supply onAnimationRepeat, because start and end default to no-ops.
 */
package app.listeners

import android.view.animation.Animation

interface AnimationCallbacks : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {}
}
