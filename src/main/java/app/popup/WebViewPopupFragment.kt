/*
 * Shows a web page in a full-screen dialog. `onCreateView` builds the layout in code: a title text
 * on top, and below it a WebView that loads the URL from the fragment's arguments. Both values are
 * read from the arguments bundle when the view is created, so the caller must set them before the
 * dialog is shown.
 */
package app.popup

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * Full-screen popup that shows the page of "yanbal_popup_url_extra" under the title of
 * "yanbal_popup_title_extra", for links a web widget opens in place.
 */
class WebViewPopupFragment : DialogFragment() {

    /**
     * Full-screen light theme with no action bar, so the popup covers the whole screen.
     */
    override fun getTheme() = android.R.style.Theme_Material_Light_NoActionBar_Fullscreen

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val title = TextView(context).apply {
            // With no arguments or no title string, the text is null and the title shows empty.
            text = arguments?.getString("yanbal_popup_title_extra")
            textSize = 18f
            // The padding is in raw pixels, not dp, so its visible size varies with screen
            // density.
            setPadding(32, 32, 32, 32)
        }
        val webView = WebView(context).apply {
            // JavaScript and DOM storage are turned on for the pages shown here.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser.
            webViewClient = WebViewClient()
            // Without a URL argument, nothing is loaded and the WebView stays blank.
            arguments?.getString("yanbal_popup_url_extra")?.let(::loadUrl)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Height 0 with weight 1 lets the WebView take all the space left under the title.
            addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }
}
