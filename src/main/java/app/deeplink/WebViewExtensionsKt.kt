/*
 * Helpers for WebView that load an HTML string and install chrome clients for a page's full-screen
 * custom view, such as HTML5 video. setFullscreenChromeClient moves that view into a given
 * container and switches the activity to landscape with hidden system bars through
 * enterVideoPlayerMode, then undoes it through exitVideoPlayerMode. setCustomViewChromeClient only
 * swaps the container's contents and visibility. Each helper clears the container on show, which
 * must happen before the custom view is added.
 */
package app.deeplink

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity

/**
 * Uses loadDataWithBaseURL with null base and history URLs. The markup is handed over as raw text,
 * and the MIME type and encoding default to UTF-8 HTML.
 */
fun WebView.loadHtmlData(
    data: String,
    mimeType: String = "text/html; charset=utf-8",
    encoding: String = "UTF-8"
) {
    loadDataWithBaseURL(
        /* baseUrl = */ null,
        /* data = */ data,
        /* mimeType = */ mimeType,
        /* encoding = */ encoding,
        /* historyUrl = */ null
    )
}
/**
 * Replaces any chrome client already set on this WebView.
 */
fun WebView.setFullscreenChromeClient(container: ViewGroup?, activity: FragmentActivity) {
    webChromeClient = object : WebChromeClient() {
        override fun onShowCustomView(view: android.view.View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)
            // A null custom view leaves orientation, system bars and the container untouched.
            view?.let {
                // Must run before addView, because enterVideoPlayerMode removes all children of
                // the container and would drop the newly added view.
                activity.enterVideoPlayerMode(container)
                container?.addView(it)
            }
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
            // Runs whenever the page leaves full screen. It resets orientation and decor fitting
            // even when the container is null.
            activity.exitVideoPlayerMode(container)
        }
    }
}

/**
 * Locks the user-rotatable landscape orientation and lets content draw behind the system bars.
 * With a null container, the bars stay visible and only those two changes apply.
 */
internal fun FragmentActivity.enterVideoPlayerMode(container: ViewGroup?) {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
    WindowCompat.setDecorFitsSystemWindows(window, false)
    container?.let {
        val windowInsetsController = WindowInsetsControllerCompat(window, it)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // Clears leftover children so the container holds only the view added next.
        it.removeAllViews()
        it.visibility = View.VISIBLE
    }
}

internal fun FragmentActivity.exitVideoPlayerMode(container: ViewGroup?) {
    // Forces sensor portrait rather than restoring whatever orientation the activity had before.
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    WindowCompat.setDecorFitsSystemWindows(window, true)
    container?.let {
        WindowInsetsControllerCompat(window, it).show(WindowInsetsCompat.Type.systemBars())
        container.visibility = View.GONE
        container.removeAllViews()
    }
}

/**
 * Leaves orientation and system bars alone. Every container call is skipped when the container is
 * null, so the custom view is then shown nowhere.
 */
fun WebView.setCustomViewChromeClient(container: FrameLayout?) {
    webChromeClient = object : WebChromeClient() {
        override fun onShowCustomView(view: android.view.View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)
            view?.let {
                container?.removeAllViews()
                container?.visibility = View.VISIBLE
                container?.addView(it)
            }
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
            container?.visibility = View.GONE
            container?.removeAllViews()
        }
    }
}
