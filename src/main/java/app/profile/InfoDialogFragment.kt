/*
 * Shows a bottom sheet with an optional title, plain-text description and HTML description, all
 * read from fragment arguments. onCreateView inflates the layout, wires the done button, then
 * fills the title, text and web view. Each part is hidden when its argument is null or blank. The
 * HTML goes through HtmlUtils.prepareHtmlPublic and Jsoup before it loads into the web view. The
 * web view is first attached to DownloadController together with a PermissionRequester.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.deeplink.DownloadController
import app.deeplink.loadHtmlData
import app.deeplink.setSafeClickListener
import app.ui.binding.DescriptionDialogBinding
import app.util.HtmlUtils
import app.permission.PermissionRequester
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import org.jsoup.Jsoup
import org.koin.android.ext.android.inject

class InfoDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: DescriptionDialogBinding

    /**
     * Arguments are read on first access, so the caller must put these exact keys in the bundle.
     */
    private val descriptionHtml by lazy {
        arguments?.getString("description_html_extra")
    }
    private val description by lazy {
        arguments?.getString("description_extra")
    }
    private val widgetExtra by lazy {
        arguments?.getString("widget_extra")
    }
    private val sanitizer: HtmlUtils by inject()
    private val webViewHelper: DownloadController by inject()
    private val translations: TranslationsManager by inject()

    private val webClient = PermissionRequester(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is created, which is why it runs here.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DescriptionDialogBinding.bind(
            inflater.inflate(R.layout.dialog_info, container, false)
        )

        // The helpers below all use binding, so they must run after it is assigned.
        setupDoneButton()

        showWidgetExtra()

        showDescription()

        loadHtmlDescription()

        return binding.root
    }

    private fun showDescription() {
        binding.tvDescription.isVisible = if (description.isNullOrBlank()) false else true
        binding.tvDescription.text = description
    }

    private fun loadHtmlDescription() {
        val webView = binding.webViewDescription

        webView.isVisible = if (descriptionHtml.isNullOrBlank()) false else true

        webViewHelper.attach(
            webView,
            webClient,
            childFragmentManager,
        )

        // Non-null but blank HTML is still parsed and loaded, although the view stays hidden.
        descriptionHtml?.let { descriptionHtml ->
            val html = Jsoup.parse(this.sanitizer.prepareHtmlPublic(descriptionHtml)).html()
            webView.loadHtmlData(html, "text/html; charset=utf-8", "UTF-8")
        }

    }

    private fun setupDoneButton() {
        binding.btnDone.also {
            // The label comes from TranslationsManager rather than straight from the string
            // resource.
            it.text = translations.getTranslatedValue(R.string.label_done)
            it.setSafeClickListener { dismiss() }
        }
    }

    private fun showWidgetExtra() {
        binding.tvTitle.text = widgetExtra
        binding.tvTitle.isVisible = !widgetExtra.isNullOrBlank()
    }

}
