/*
 * Opens the intent's data URI in a WebView, after replacing the app's own scheme string with the
 * https scheme string. A DownloadController is attached to the WebView with redirects enabled. The
 * toolbar menu is hidden, and the up arrow acts as back.
 */
package com.evrinex.evrinex.core.common.view.ui

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.base.setupToolbar
import app.ui.binding.WebViewActivityBinding
import app.deeplink.DownloadController

import com.melaleuca.android.R

import org.koin.android.ext.android.get

class WebViewActivity : AppCompatActivity() {

    private lateinit var binding: WebViewActivityBinding
    private val actionBarController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<DownloadController>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebViewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The controller is attached before loadUrl so it is in place for the first page load.
        actionBarController.init(binding.webView)
        actionBarController.setRedirectEnabled(true)

        binding.toolbar.toolbarMenuContainer.visibility = View.GONE
        binding.toolbar.toolbar.setupToolbar(this, false)

        // replace rewrites every occurrence of the scheme string, not just a leading one; a
        // missing data URI loads an empty string.
        binding.webView.loadUrl(intent.data?.toString()
            ?.replace(getString(R.string.rwapp_scheme), getString(R.string.https_scheme)) ?: "")
        binding.webView.settings.userAgentString = "ExampleAgent"
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends up navigation through the back dispatcher, so it behaves like the system back.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
