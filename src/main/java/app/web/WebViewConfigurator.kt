/*
 * The default configure method prepares a WebView: it clears all stored cookies, enables
 * JavaScript and DOM storage, bypasses the cache and sets a fixed user agent.
 */
package app.web

import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

interface WebViewConfigurator {
    fun configure(browser: WebView) {
        with(browser) {
            CookieManager.getInstance().removeAllCookies(null)
            webChromeClient = WebChromeClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.userAgentString = "acmeapp"

        }
    }
}
