/*
 * Builds the agreement sentence and its two tappable links, for terms and for privacy, from one
 * rules string that carries marker tokens around each link's text. The rules string is the custom
 * text from setCustomText if one was set, or else the translation, and it is fixed the first time
 * plainText, buildLinks or the link texts are read, because every property here is lazy. So
 * setCustomText has to be called before those are used. plainText strips the markers, and each
 * Link is built from the text between its markers, so each link matches a span of plainText.
 */
package app.agreement

import android.content.Context
import app.deeplink.openWebView
import app.deeplink.resolveColor
import com.klinker.android.link_builder.Link
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager

class AgreementLinks(
    private val translationsManager: TranslationsManager,
    private val configurationsManager: ConfigurationsManager,
) {
    /**
     * Evaluated once, so a later setCustomText call has no effect on any text already read.
     */
    private val rulesText by lazy {
        customText ?: translationsManager.getTranslationValueByKey(R.string.label_rules_agreed)
    }

    private val parameters: Parameters? by lazy {
        configurationsManager.configuration?.config?.parameters
    }

    /**
     * Kotlin's substringAfter and substringBefore return the whole string when a marker is
     * missing. With no terms markers, the link text is the entire rules text. For example, "Accept
     * %termsLinkHtmlStart%Terms%termsLinkHtmlEnd%" yields "Terms".
     */
    private val termsLinkText by lazy {
        rulesText
            .substringAfter("%termsLinkHtmlStart%")
            .substringBefore("%termsLinkHtmlEnd%")
    }

    private val privacyLinkText by lazy {
        rulesText
            .substringAfter("%privacyPolicyLinkHtmlStart%")
            .substringBefore("%privacyPolicyLinkHtmlEnd%")
    }

    private var customText: String? = null

    /**
     * Removes all four markers and keeps the text between them. The example above becomes "Accept
     * Terms", which still contains both link texts.
     */
    val plainText by lazy {
        val ruleText = rulesText
            .replace("%privacyPolicyLinkHtmlStart%", "")
            .replace("%privacyPolicyLinkHtmlEnd%", "")
            .replace("%termsLinkHtmlStart%", "")
            .replace("%termsLinkHtmlEnd%", "")

        ruleText
    }

    fun buildLinks(context: Context): Array<Link> {
        val linkColor = parameters?.colorSecondary.resolveColor(context, R.color.brand_secondary)

        // the app's own scheme in place of https
        val linkUrl = "https://portal.example/".replace("https", "rwapp")
        val privacyLinkUrl = "$linkUrl${context.resources.getString(R.string.policy_url)}"
        val termsLinkUrl = "$linkUrl${context.resources.getString(R.string.terms_url)}"

        // The terms Link comes first and the privacy Link second. Both are bold, not underlined,
        // and take the resolved link colour.
        return arrayOf(
            // terms link
            Link(termsLinkText).apply {
                setUnderlined(false)
                setBold(true)
                setTextColor(linkColor)
                setOnClickListener {
                    openTermsUrl(termsLinkUrl, context, it)
                }
            },
            // privacy link
            Link(privacyLinkText).apply {
                setUnderlined(false)
                setBold(true)
                setTextColor(linkColor)
                setOnClickListener {
                    openPrivacyUrl(privacyLinkUrl, context, it)
                }
            }
        )
    }

    fun setCustomText(text: String?) {
        customText = text
    }

    private fun openTermsUrl(url: String, context: Context, clickedText: String) {
        url.openWebView(context)
    }

    private fun openPrivacyUrl(url: String, context: Context, clickedText: String) {
        url.openWebView(context)
    }
}
