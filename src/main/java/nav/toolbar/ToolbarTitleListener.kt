/*
 * Keeps a toolbar's title and navigation icon in step with NavController destination changes. On
 * each change the title is read from the destination's arguments under titleKey, with defaultTitle
 * as the fallback, and then the navigation icon is updated.
 */
package nav.toolbar

import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination

import java.lang.ref.WeakReference

class ToolbarTitleListener(
    toolbar: Toolbar,
    private val titleKey: String,
    private val icon: Drawable?,
    private val defaultTitle: String?,
) : NavController.OnDestinationChangedListener {
    /**
     * The toolbar is held weakly so that this listener does not keep it alive. Once it has been
     * collected, the next destination change unregisters the listener.
     */
    private val toolbarRef = WeakReference(toolbar)

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        if (toolbarRef.get() == null) {
            controller.removeOnDestinationChangedListener(this)
            return
        }

        applyTitle(arguments?.getString(titleKey) ?: defaultTitle)
        // The icon is set only when there is an entry to go back to; otherwise it is cleared.
        applyIcon(if (controller.previousBackStackEntry == null) null else icon)
    }

    private fun applyTitle(newTitle: CharSequence?) {
        toolbarRef.get()?.also {
            it.title = newTitle
        }
    }

    private fun applyIcon(newIcon: Drawable?) {
        toolbarRef.get()?.also {
            it.navigationIcon = newIcon
        }
    }
}
