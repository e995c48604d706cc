package com.evrinex.evrinex.bundleTorveFen.contacts.details.insets

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Moves the list and the note input up with the keyboard while it animates in or out. Only the
 * part of the deferred insets (the keyboard) that exceeds the persistent ones (the system bars) is
 * followed. The animation events are passed on to the callback that was installed before.
 */
class TranslateInsetsAnimationCallback(
    private val rootView: View,
    private val listView: View,
    private val inputView: View,
    private val persistentInsetTypes: Int,
    private val deferredInsetTypes: Int,
    private val parentCallback: WindowInsetsAnimationCompat.Callback?,
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE) {

    /** The first frame after a reset is skipped, so a re-shown input does not jump. */
    private var firstFrame = true

    fun resetFirstFrame() {
        firstFrame = true
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        parentCallback?.onPrepare(animation)
    }

    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: WindowInsetsAnimationCompat.BoundsCompat,
    ): WindowInsetsAnimationCompat.BoundsCompat {
        // The bounds pass through unchanged unless the earlier callback returns others.
        return parentCallback?.onStart(animation, bounds) ?: bounds
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat {
        // The earlier callback sees every frame, including the skipped first one.
        parentCallback?.onProgress(insets, runningAnimations)
        if (firstFrame) {
            firstFrame = false
            // On the skipped frame both views keep their previous translation.
            return insets
        }
        val deferred = insets.getInsets(deferredInsetTypes)
        val persistent = insets.getInsets(persistentInsetTypes)
        // For example, keyboard bottom 900 and navigation bar bottom 120 give a diff bottom of 780
        // and dy = -780, moving the views up. Negative parts clamp to 0.
        val diff = Insets.max(Insets.subtract(deferred, persistent), Insets.NONE)
        val dy = (diff.top - diff.bottom).toFloat()
        listView.translationY = dy
        inputView.translationY = dy
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        parentCallback?.onEnd(animation)
        // Once the animation ends, a fresh insets pass is requested.
        rootView.requestApplyInsets()
    }
}
