/*
 * Shows a rules-and-regulations checkbox row with linked label text and a WebView holding rules
 * HTML from the remote configuration. Its dependencies come from Koin injection. The WebView is
 * set up once in init, and the HTML is read and reshaped lazily on first bind and reused
 * afterwards. bind restores the error state and the checked state, then reloads the HTML. The
 * checkbox listener writes acceptance back into the item; for a required item, unchecking stores
 * null instead of false, and any resource error is cleared.
 */
package ui.signup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DownloadController
import app.deeplink.applyListStyle
import app.deeplink.clearBodyMargins
import app.deeplink.loadHtmlData
import app.agreement.AgreementLinks
import app.ui.binding.RulesBinding
import app.util.HtmlUtils
import com.melaleuca.android.R
import com.evrinex.core.signup.model.SignUpItem
import com.evrinex.data.config.manager.ConfigurationsManager
import org.jsoup.Jsoup
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RulesHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    KoinComponent {

    private val binding = RulesBinding.bind(itemView)

    private val configurationsManager: ConfigurationsManager by inject()
    private val rulesViewModel: DownloadController by inject()
    private val linkHelper: AgreementLinks by inject()
    private val htmlSanitizer: HtmlUtils by inject()

    /**
     * Read once per holder; configuration changes after the first bind do not reach this holder.
     */
    private val rulesHtml: String by lazy { loadRulesText() }

    /**
     * The raw HTML is parsed, stripped of body margins and given list styling, then passed through
     * prepareHtmlPublic; the result is cached for the holder's life.
     */
    private val sanitizedRulesHtml: String by lazy {
        val rawHtml = Jsoup.parse(rulesHtml).clearBodyMargins().applyListStyle()
        htmlSanitizer.prepareHtmlPublic(rawHtml.html())
    }

    /**
     * Runs once per holder before any bind, so the WebView is set up before HTML is loaded into
     * it.
     */
    init {
        binding.apply {
            rulesViewModel.init(rulesWebView)
            rulesViewModel.disableCache(rulesWebView)
        }
    }

    private fun loadRulesText(): String {
        // Any missing link in the configuration chain yields an empty string, so the WebView then
        // shows no rules text.
        return configurationsManager.configuration?.config?.parameters?.rulesAndRegulations?.value ?: ""
    }

    fun bind(item: SignUpItem.Rules) {
        binding.apply {
            // A non-empty server error is shown as the message; otherwise the error state is
            // reset.
            item.error?.takeIf { it.isNotEmpty() }?.let {
                binding.checkBoxLayout.setErrorMessage(item.error, true)
            } ?: run {
                checkBoxLayout.setErrorTextRes(hasError = false)
            }

            // This check runs after the server-error check, so with no resource error it resets
            // the layout only when no server error was just shown.
            item.errorResId?.let {
                checkBoxLayout.setErrorTextRes(R.string.rules_and_reguls_warning_message, true)
            } ?: run {
                if (item.error.isNullOrEmpty()) checkBoxLayout.setErrorTextRes(hasError = false)
            }

            // linkHelper is one injected object whose state is set here, so setCustomText must
            // come before plainText and buildLinks read it.
            linkHelper.setCustomText(item.label)
            checkBoxLayout.setCheckboxText(linkHelper.plainText)
            checkBoxLayout.addLinks(*linkHelper.buildLinks(itemView.context))

            // A null or non-Boolean value shows the box unchecked.
            checkBoxLayout.setChecked(item.value as? Boolean ?: false)
            checkBoxLayout.listener = {
                onRulesAccepted(item, it)
            }

            rulesWebView.loadHtmlData(sanitizedRulesHtml, "text/html; charset=utf-8", "UTF-8")
        }
    }

    private fun onRulesAccepted(item: SignUpItem.Rules, isAccepted: Boolean) {
        // Required and unchecked stores null; optional and unchecked stores false; checked stores
        // true.
        item.value = if (item.isRequired && !isAccepted) {
            null
        } else {
            isAccepted
        }
        item.errorResId = null
    }

}
