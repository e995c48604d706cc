/*
 * Shows a web page inside a widget row and routes the page's navigation requests. bind configures
 * and loads the WebView, adding the access token to URLs on the app's base host, and registers
 * JsInterface so page scripts can call openView. openView either hands the URL to
 * DeepLinkHandler2, with this holder registered as its page-changed listener so onPageChanged can
 * open a WebViewPopupFragment, or starts an external ACTION_VIEW intent. The title field is the
 * state shared along this path: openView stores it and onPageChanged copies it into the popup's
 * arguments.
 */
package app.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.fragment.app.FragmentManager
import app.content.WidgetViewHolder
import app.deeplink.AppWebViewClient
import app.deeplink.DeepLinkHandler2
import app.deeplink.UrlProvider
import app.popup.PageChangedListener
import app.popup.WebViewPopupFragment
import app.ui.binding.WebWidgetBinding
import app.web.PageListener
import com.google.gson.Gson
import com.evrinex.core.widget.model.Widget
import com.evrinex.evrinex.core.metrics.ui.MetricsJSBridgeResponse

class WebViewWidgetViewHolder(
        view: View,
        private val fragmentManager: FragmentManager) : WidgetViewHolder(view), PageListener, PageChangedListener {

    private val binding = WebWidgetBinding.bind(itemView)
    /**
     * One client per holder, created at construction and reused on every bind; it reports page
     * events back to this holder, which handles onPageFinished.
     */
    private val webViewClient = AppWebViewClient(itemView.context).apply {
        setPageListener(this@WebViewWidgetViewHolder)
        setSettingsProvider(this@WebViewWidgetViewHolder)
    }

    /**
     * Picks the separator from the URL's shape: a trailing slash or no query gets ?access_token=,
     * an existing query gets &access_token=. Example: a path ending in /home/ becomes
     * /home/?access_token=T, while one ending in ?a=1 becomes ?a=1&access_token=T. The token is
     * read from the current user at call time.
     */
    private fun appendAccessToken(url: String?): String {

        return when {
            url?.endsWith("/") == true -> {
                val token = getUserDataManager().currentUser?.accessToken
                url + "?access_token=" + token
            }

            url?.contains("?") == true -> {
                val token = getUserDataManager().currentUser?.accessToken
                url + "&access_token=" + token
            }

            else -> {
                val token = getUserDataManager().currentUser?.accessToken
                url + "?access_token=" + token
            }
        }
    }

    private fun isBaseUrl(url: String?, baseUrl: String): Boolean {
        // Compares hosts only, ignoring case, scheme, path and port; a null URL or one with no
        // parsable host never counts as a base URL.
        val host = url?.let { Uri.parse(it).host } ?: return false
        // If the base URL string has no host when parsed, the raw string without trailing slashes
        // is used as the host to match.
        val baseHost = Uri.parse(baseUrl).host ?: baseUrl.trimEnd('/')
        return host.equals(baseHost, ignoreCase = true)
    }

    /**
     * Overwritten by each openView call, with null when the message carries no title, and read by
     * onPageChanged.
     */
    private var title: String? = null

    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * Opens each changed page in a new popup dialog; the URL gets the token only when it is on the
     * base host, and the title argument is left out when title is null.
     */
    override fun onPageChanged(url: String) {
        val dialog = WebViewPopupFragment()

        val args = Bundle()
        val baseUrl = UrlProvider().getBaseUrl(itemView.context.applicationContext)
        args.putString("yanbal_popup_url_extra", if (isBaseUrl(url, baseUrl)) appendAccessToken(url) else url)
        title?.let { args.putString("yanbal_popup_title_extra", it) }
        dialog.arguments = args

        dialog.show(fragmentManager, "yanbal_web_view_popup")
    }

    /**
     * Removes the body's padding by script, then swaps the loading placeholder for the WebView, so
     * the page appears only after it has loaded.
     */
    override fun onPageFinished() {
        binding.apply {
            webView.evaluateJavascript("javascript:window.document.body.style.padding = 0",
                    null)
            loader.visibility = View.GONE
            webView.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    fun bind(widget: Widget.WebViewWidget) {
        binding.apply {
            // Read once here and captured by JsInterface, so openView appends this token even if
            // the user's token changes later.
            val token = getUserDataManager().currentUser?.accessToken
            val settings = webView.settings
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            // No caching, so each bind fetches the page afresh.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.defaultFontSize = 14

            webView.apply {
                isVerticalScrollBarEnabled = false
                webChromeClient = WebChromeClient()
                this.webViewClient = this@WebViewWidgetViewHolder.webViewClient
                setBackgroundColor(Color.TRANSPARENT)
                // Exposes openView to page scripts as window.rw_js.openView.
                addJavascriptInterface(JsInterface(itemView.context, token ?: "token_mock"), "rw_js")
            }

            val baseUrl = UrlProvider().getBaseUrl(itemView.context.applicationContext)
            val renderUrl = if (isBaseUrl(widget.webViewRenderUrl, baseUrl)) {
                appendAccessToken(widget.webViewRenderUrl)
            } else {
                widget.webViewRenderUrl
            }
            // Loads the URL, then starts the shimmer, which stays visible until onPageFinished
            // hides the loader.
            webView.loadUrl(renderUrl)
            loader.startShimmer()
        }
    }

    /**
     * Methods marked JavascriptInterface are called on the WebView's JavaScript thread, not the
     * main thread.
     */
    inner class JsInterface(private var context: Context, private val token: String) {
        @JavascriptInterface
        fun openView(json: String) {
            // Gson throws on malformed JSON, so a bad message from the page ends the call here.
            val response = Gson().fromJson<MetricsJSBridgeResponse>(json, MetricsJSBridgeResponse::class.java)
            val openBrowser = response.data?.targetBlank ?: false
            val openApp = response.data?.openInApp ?: false
            setTitle(response.data?.title)
            // openInApp wins over targetBlank; when neither flag is true the call does nothing
            // beyond setting the title.
            if (openApp) {

                val handler = DeepLinkHandler2(context)
                handler.setOnPageChangedListener(this@WebViewWidgetViewHolder)
                handler.handleUrl(response.data?.url)
            } else if (openBrowser) {
                val baseUrl = UrlProvider().getBaseUrl(context.applicationContext)
                val url =
                        if (response.data?.url != null && !isBaseUrl(response.data.url, baseUrl))
                            response.data.url
                        else {
                            if (response.data?.url?.endsWith("/") == true)
                                "${response.data.url}?access_token=$token"
                            else if (response.data?.url?.contains("?") == true)
                                response.data.url + "&access_token=" + token
                            else
                                "${response.data?.url}?access_token=$token"
                        }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Needed so startActivity works when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
