/*
 * Hides a bottom bar while the soft keyboard is up. At the start of each inset animation, it reads
 * the root window insets and sets the bar GONE when the IME is visible with a nonzero bottom
 * inset, otherwise VISIBLE. onProgress returns insets untouched, and the dispatch mode lets child
 * views still receive callbacks.
 */
package app.ui.insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class BottomBarInsetsCallback(private val bottomBar: View) : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>,
    ): WindowInsetsCompat = insets

    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: WindowInsetsAnimationCompat.BoundsCompat,
    ): WindowInsetsAnimationCompat.BoundsCompat {
        // When root insets are null, as for a detached view, the visibility is left as it is.
        ViewCompat.getRootWindowInsets(bottomBar.rootView)?.let { insets ->
            val isVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

            // Hide the bar while the keyboard is shown
            bottomBar.visibility = if (isVisible && bottomInset > 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        return super.onStart(animation, bounds)
    }
}
