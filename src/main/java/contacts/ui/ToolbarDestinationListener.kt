/*
 * Keeps a toolbar and an optional view in step with navigation. On each destination change it sets
 * the title from titleProvider and shows the navigation icon only when a previous back stack entry
 * exists. It also animates the target view to fill its parent at the root destination and to wrap
 * its content elsewhere. The toolbar is held weakly, and the listener removes itself on the first
 * change after the toolbar is gone.
 */
package contacts.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import java.lang.ref.WeakReference

class ToolbarDestinationListener(
    toolbar: Toolbar,
    private val targetView: View?,
    private val rootDestinationId: Int,
    private val navigationIcon: Drawable?,
    private val titleProvider: (NavDestination) -> CharSequence
) : NavController.OnDestinationChangedListener {

    private val toolbarRef = WeakReference(toolbar)

    private fun animateHeight(targetHeight: Int) {
        val view = targetView ?: return
        // The transition records the current bounds first, so the height change made inside the
        // block animates on the next layout pass.
        runWithBoundsTransition(view) {
            applyHeight(view, targetHeight)
        }
    }

    private fun updateHeightForDestination(destination: NavDestination) {
        val isRoot = destination.id == rootDestinationId
        val targetHeight = if (isRoot) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // The root height is applied at once, while other heights are posted to the view's queue
        // and run after this callback returns; with a null targetView nothing is posted.
        if (isRoot) {
            animateHeight(targetHeight)
        } else {
            targetView?.post {
                animateHeight(targetHeight)
            }
        }
    }

    private fun applyNavigationIcon(navigationIcon: Drawable?) {
        toolbarRef.get()?.navigationIcon = navigationIcon
    }

    private fun applyTitle(destination: NavDestination) {
        toolbarRef.get()?.title = titleProvider(destination)
    }

    private fun runWithBoundsTransition(view: View, action: () -> Unit) {
        (view.parent as? ViewGroup)?.let { parent ->
            TransitionManager.beginDelayedTransition(parent, ChangeBounds().apply {
                duration = 200L
                setInterpolator(DecelerateInterpolator())
            })
        }
        action()
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // The toolbar is only weakly held; once it is gone, stop listening.
        if (toolbarRef.get() == null) {
            controller.removeOnDestinationChangedListener(this)
            return
        }
        applyTitle(destination)
        updateHeightForDestination(destination)

        // Example: navigating from the root to a detail screen leaves a previous entry, so the
        // icon shows; returning to the root leaves none.
        val hasBackStack = controller.previousBackStackEntry != null
        // The icon is cleared whenever there is no previous back stack entry.
        val targetNavigationIcon = if (hasBackStack) navigationIcon else null
        applyNavigationIcon(targetNavigationIcon)
    }

    private companion object {
        @JvmStatic
        private fun applyHeight(view: View, height: Int) {
            val layoutParams = view.layoutParams
            layoutParams.height = height
            // The params are reassigned rather than only edited, because reassigning makes the
            // view request a new layout.
            view.layoutParams = layoutParams
        }
    }
}
