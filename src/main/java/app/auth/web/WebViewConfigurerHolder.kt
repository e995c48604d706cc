/*
 * Holds a replaceable WebView configurator; load applies it and does nothing while no delegate is
 * set.
 */
package app.auth.web

import android.webkit.WebView
import app.web.WebViewConfigurator

class WebViewConfigurerHolder {

    private var delegate: WebViewConfigurator? = null

    fun load(browser: WebView) {

        delegate?.configure(browser)

    }

    fun setDelegate(delegate: WebViewConfigurator?) {

        this.delegate = delegate

    }

}
