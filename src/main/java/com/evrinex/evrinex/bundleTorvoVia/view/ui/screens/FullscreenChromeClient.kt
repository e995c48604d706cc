/*
 * Swaps a WebView for the fullscreen view its page asks for: on show, the WebView is hidden and
 * the given view is placed alone in the container, and on hide the container is emptied and hidden
 * and the WebView is shown again.
 */
package com.evrinex.evrinex.bundleTorvoVia.view.ui.screens

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.view.isVisible

class FullscreenChromeClient(
    private val webView: WebView,
    private val container: ViewGroup,
) : WebChromeClient() {

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        webView.isVisible = false
        // Clearing first means the container holds at most one custom view, even if show is called
        // twice without a hide between.
        container.removeAllViews()
        view?.let { container.addView(it) }
        container.isVisible = true
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        container.isVisible = false
        container.removeAllViews()
        webView.isVisible = true
    }
}
