/*
 * Shows a custom-content menu item, read from the "custom_content_extra" argument, either inside
 * the app or in an external browser. onCreateView builds the target URL and adds the user's access
 * token as a query parameter when the item needs authorization. It then either loads the URL in a
 * WebView wired to DownloadController with pull-to-refresh, or shows the item's name and icon with
 * an open-in-browser link and launches the browser at once. The launchedExternally flag limits
 * that automatic launch to once, while the link clears the flag before opening. As PageListener,
 * onPageFinished stops the refresh spinner.
 */
package com.evrinex.evrinex.core.navigation.custom

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.navigation.model.NavigationItem
import com.evrinex.core.navigation.model.OpenIn
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.user.manager.UserDataManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import app.ui.binding.CustomContentFragmentBinding
import app.deeplink.DownloadController
import app.web.PageListener
import app.campaign.isFlavor
import org.koin.android.ext.android.inject

class FragmentMenuCustomContent : Fragment(R.layout.layout_fragment_custom_content), PageListener {

    private lateinit var binding: CustomContentFragmentBinding
    private var launchedExternally = false
    private val userDataManager by inject<UserDataManager>()
    /**
     * The token is read once per fragment instance, with its "Bearer " prefix removed, and is null
     * when there is no current user.
     */
    private val accessToken by lazy {
        userDataManager.currentUser?.accessToken?.replace("Bearer ", "")
    }
    private val webController by inject<DownloadController>()
    val configurationsManager by inject<ConfigurationsManager>()
    val configuration: Configuration? by lazy { configurationsManager.configuration }
    /**
     * Uses the configured secondary color when every step of the chain is present, otherwise
     * brand_secondary; Color.parseColor throws on a string it cannot parse.
     */
    val secondaryColor: Int by lazy {
        configuration?.config?.parameters?.colorSecondary?.value?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(requireContext(), R.color.brand_secondary)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (!::binding.isInitialized) {
            binding = CustomContentFragmentBinding.inflate(inflater, container, false)
            val customContentItem: NavigationItem.CustomContent? =
                arguments?.let {
                    // API 33 and up use the typed getParcelable; older versions cast the untyped
                    // result, so a value of another type becomes null.
                    @Suppress("DEPRECATION")
                    if (Build.VERSION.SDK_INT >= 33) {
                        it.getParcelable(
                            "custom_content_extra",
                            NavigationItem.CustomContent::class.java,
                        )
                    } else {
                        it.getParcelable<Parcelable>("custom_content_extra") as? NavigationItem.CustomContent
                    }
                }
            binding.apply {
                customContentItem?.let { item ->
                    val authorizationNeeded = item.data?.authorizationNeeded ?: false
                    // Without a URL the whole onCreateView returns null, so no view is returned
                    // even though binding is already set.
                    val originalUrl = item.data?.url ?: return null
                    // A trailing slash is dropped; an authorized URL is built from the original one
                    var url =
                        if (originalUrl.endsWith("/")) {
                            originalUrl.substring(0, originalUrl.lastIndexOf("/"))
                        } else {
                            originalUrl
                        }
                    if (authorizationNeeded) {
                        url =
                            if (originalUrl.contains("?")) {
                                "$originalUrl&access_token=$accessToken"
                            } else {
                                "$originalUrl?access_token=$accessToken"
                            }
                    }
                    val openOnApp = item.data?.openIn == OpenIn.APP

                    webView.visibility = if (openOnApp) View.VISIBLE else View.GONE
                    swipeLayout.visibility = if (openOnApp) View.VISIBLE else View.GONE
                    // For the melaleuca flavor, pull-to-refresh is turned off while the layout
                    // stays visible.
                    swipeLayout.isEnabled = !isFlavor("melaleuca")

                    if (openOnApp) {
                        webController.init(webView)
                        webController.setPageListener(this@FragmentMenuCustomContent)
                        webController.setRedirectEnabled(openOnApp)
                        webView.webChromeClient = WebChromeClient()
                        webView.settings.userAgentString = "ContentViewer"
                        webView.loadUrl(url)
                        swipeLayout.setOnRefreshListener { reloadWebView() }
                    } else {
                        name.text = item.title
                        loadThumborImage(
                            item.iconActive,
                            icon,
                            icon.layoutParams.width,
                            icon.layoutParams.height,
                        )
                        openInBrowser.setTranslatedText(R.string.message_open_page_in_browser, -1)
                        selectOtherItem.setTranslatedText(
                            R.string.message_or_select_other_item_in_menu,
                            -1,
                        )
                        openInBrowser.setTextColor(secondaryColor)
                        openInBrowser.setOnClickListener { onOpenInBrowserClick(url) }
                        // Opens the browser right away; the link stays on screen as a way to open
                        // it again.
                        openExternalUrl(url)
                    }
                }
            }
        }
        return binding.root
    }

    private fun reloadWebView() {
        // Reloads whichever page the WebView currently shows, which may differ from url after
        // in-page navigation, and does nothing if no page is loaded.
        binding.webView.url?.let {
            binding.webView.loadUrl(it)
        }
    }

    private fun onOpenInBrowserClick(url: String) {
        // Clearing the flag first means each tap opens the browser, bypassing the once-only guard.
        launchedExternally = false
        openExternalUrl(url)
    }

    private fun openExternalUrl(url: String) {
        if (!launchedExternally) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, e.localizedMessage, Toast.LENGTH_SHORT).show()
            }
            // The flag is set even when no activity handled the intent, so only a tap on the link
            // tries again.
            launchedExternally = true
        }
    }

    override fun onPageFinished() {
        binding.swipeLayout.isRefreshing = false
    }
}
