/*
 * Shows a portal page in a WebView and picks an access and refresh token pair out of its
 * navigations. configure installs the interceptor before loading and adds a region header if the
 * profile yields one. Each later navigation URL is parsed, and a complete pair goes to the
 * callback.
 */
package app.auth.web

import android.net.UrlQuerySanitizer
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.web.WebViewConfigurator
import com.evrinex.data.profile.CurrentProfileManager

class TokenWebViewConfigurer(
    private val profileManager: CurrentProfileManager?,
    private val onTokensReceived: (accessToken: String, refreshToken: String) -> Unit
) : WebViewConfigurator {

    /**
     * Kept across configure calls, so a region header added once stays in later loads.
     */
    private val headers = hashMapOf<String, String>()

    private val region: String?
        get() = profileManager?.getUserRegion()

    override fun configure(browser: WebView) {

        super.configure(browser)

        browser.webViewClient = TokenUrlInterceptor()

        region?.let { region ->

            headers.put("Evrinex-Data-Melaleuca-Region", region)

        }

        browser.loadUrl("https://portal.example/", headers)

    }

    inner class TokenUrlInterceptor : WebViewClient() {

        private fun parseTokens(url: String?): Boolean {

            return UrlQuerySanitizer().apply {

                setAllowUnregisteredParamaters(true)

                // Only these two query names are registered; other parameters are allowed but not
                // read here.
                registerParameters(
                    arrayOf(
                        "access_tkn",
                        "refresh_tkn"
                    ),
                    UrlQuerySanitizer.IllegalCharacterValueSanitizer(2)
                )

                parseUrl(url.toString())

            }.let {

                val accessToken = it.getValue("access_tkn")
                val refreshToken = it.getValue("refresh_tkn")

                // A URL carrying just one of the two tokens never reaches the callback.
                if (accessToken != null && refreshToken != null) {

                    onTokensReceived(accessToken, refreshToken)

                    true

                } else {

                    false

                }

            }

        }

        override fun shouldOverrideUrlLoading(

            view: WebView?,
            request: WebResourceRequest?

        ): Boolean {

            // Returning true stops the WebView from loading a URL that carried both tokens; false
            // lets navigation go on.
            return parseTokens(request?.url.toString())

        }

    }

}
