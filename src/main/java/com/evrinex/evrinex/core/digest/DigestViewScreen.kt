/*
 * Shows a digest web page in a WebView, driven by intent extras: the type extra picks a translated
 * title and the URL extra picks the page to load. A loading shimmer is shown before loading
 * starts, and the WebViewClient hides it once the page finishes. Each request carries the device
 * ID as a header, and the user's access token is added to the query only when the URL's host
 * matches the base URL's host.
 */
package com.evrinex.evrinex.core.digest

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import app.base.HomeActivity
import app.base.ToolbarHelper
import app.deeplink.UrlProvider
import app.ui.binding.DigestScreenBinding
import com.melaleuca.android.R

class DigestViewScreen : HomeActivity() {
    private lateinit var binding: DigestScreenBinding

    companion object {
        //Digest type extra
        const val DIGEST_TYPE_EXTRA = "digest_type_extra"

        //Digest url extra
        const val DIGEST_URL_EXTRA = "digest_extra"

        //Activity digest extra
        const val ACTIVITY_DIGEST = "activity_digest"

        //Management digest extra
        const val MANAGEMENT_DIGEST = "management_digest"
    }

    /**
     * Writes into the caller's map rather than returning a new one, so it must run before the map
     * is passed to loadUrl.
     */
    private fun addDeviceTokenHeader(extraHeaders: HashMap<String, String>) {
        val deviceTokenValue = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )
        extraHeaders["Evrinex-Data-Client-Device-Token"] = deviceTokenValue
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DigestScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Toolbar setup
        ToolbarHelper.setupToolbar(binding.toolbar, this, false, sessionCode, -1)

        binding.titleView.setTextColor(ContextCompat.getColor(this, R.color.primary_text_color))

        if (intent.hasExtra(DIGEST_TYPE_EXTRA)) {
            // The when has no else branch, so a missing or unknown type leaves the title text
            // unset.
            when (intent.getStringExtra(DIGEST_TYPE_EXTRA)) {
                ACTIVITY_DIGEST -> binding.titleView.setTranslatedText(R.string.notification_type_ext_digest_user, -1)
                MANAGEMENT_DIGEST -> binding.titleView.setTranslatedText(R.string.notification_type_ext_digest_manager, -1)
            }
        }

        // If the URL extra is absent, nothing loads, so the shimmer stays visible.
        binding.loadingShimmer.visibility = View.VISIBLE

        if (intent.hasExtra(DIGEST_URL_EXTRA)) {
            val digestUrl = intent.getStringExtra(DIGEST_URL_EXTRA)
            with(binding.digestWebView.settings) {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true // For localStorage and sessionStorage
                mediaPlaybackRequiresUserGesture = false // Allows autoplay in many cases
                // Every visit fetches the digest from the network instead of reusing a cached
                // copy.
                cacheMode = WebSettings.LOAD_NO_CACHE
                defaultFontSize = 14
                layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            }
            binding.digestWebView.apply {
                setBackgroundColor(Color.TRANSPARENT)
                webChromeClient = WebChromeClient()
                webViewClient = object : WebViewClient() {

                    override fun onPageFinished(view: WebView, url: String) {
                        super.onPageFinished(view, url)
                        // This is the only place that hides the shimmer.
                        binding.loadingShimmer.visibility = View.GONE
                    }
                }
            }

            val headers = hashMapOf<String, String>()
            addDeviceTokenHeader(headers)
            // The token goes only to the app's own backend, and only when there is one
            val token = userDataManager.currentUser?.accessToken
            // The check compares hosts case-insensitively, so "API.host" matches "api.host".
            val onBackend = Uri.parse(digestUrl.orEmpty()).host.equals(Uri.parse(UrlProvider().getBaseUrl(this)).host, ignoreCase = true)
            val url = if (token == null || !onBackend) digestUrl.orEmpty()
                else "$digestUrl${if (digestUrl?.contains("?") == true) "&" else "?"}access_token=$token"
            binding.digestWebView.loadUrl(url, headers)
        }

    }
}
