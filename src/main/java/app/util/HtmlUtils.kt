/*
 * Prepares HTML for display. prepareHtml takes CSS, jQuery, WYSIWYG and YouTube script links from
 * the remote configuration, wraps each in a tag and places it around the content, then wraps the
 * result in an RTL body when the current translation is right-to-left. Other helpers turn HTML
 * into a Spanned and shorten long link text inside a parsed jsoup Document.
 */
package app.util

import android.content.Context
import android.text.Html
import android.text.Spanned
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.translate.manager.utils.TranslationsUtil
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

class HtmlUtils(
    context: Context,
    private val configurationManager: ConfigurationsManager,
    private val translationManager: TranslationsManager
) {
    /**
     * Screen width in density-independent pixels, set once at construction. For example, 1080 px
     * at density 2.75 gives about 392.7 dp.
     */
    private var screenWidthDp: Float

    init {
        val displayMetrics = context.resources.displayMetrics
        screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
    }

    fun toSpanned(html: String): Spanned {
        // Compact mode separates block elements with single line breaks instead of blank lines.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    }

    fun wrapRtl(html: String): String {
        return "<body dir=\"rtl\">$html</body>"
    }

    fun prepareHtmlPublic(html: String): String {
        return prepareHtml(html)
    }

    fun injectYoutubeScriptPublic(html: String): String {
        return html.injectYoutubeScript()
    }

    /**
     * Visits every element in the document and edits link text in place.
     */
    fun fix(document: Document) {
        for (element in document.allElements) {
            if (isLinkElement(element) && !isShortText(element)) {
                truncateText(element)
            }
        }
    }

    private fun prepareHtml(html: String): String {
        // The order sets the layout. The CSS link is prepended, then jQuery, the WYSIWYG script
        // and the YouTube script are appended in that order, so jQuery loads before the script
        // that follows it. Each step runs only when its config value exists, and only then
        // replaces CRLF with spaces.
        val bodyWithWysiwyg = html
            .injectWysiwygCss()
            .injectJQuery()
            .injectWysiwygJs()
            .injectYoutubeScript()

        return if (TranslationsUtil.isRtl(translationManager)) {
            wrapRtl(bodyWithWysiwyg)
        } else {
            bodyWithWysiwyg
        }
    }

    private fun isLinkElement(element: Element): Boolean {
        return element.tagName() == HTML_TAG_ELEMENT_LINK
    }

    private fun isShortText(element: Element): Boolean {
        // Text of 30 characters or more counts as long, so a link of exactly 30 characters is
        // still cut.
        return element.text().length < DL_MAX_LINK_LENGTH
    }

    private fun truncateText(element: Element) {
        // The whole class attribute is compared, so only links whose class is exactly
        // "dl-item-link" keep their text. Any other long link is cut to 30 characters plus "...",
        // so 45 characters become 33.
        if (element.className() != DL_SHOWN_LINK_STYLE) {
            element.text(element.text().substring(0, DL_MAX_LINK_LENGTH) + "...")
        }
    }

    /**
     * The string comes back unchanged when any step of the configuration chain is null.
     */
    private fun String.injectJQuery() = configurationManager.configuration?.config?.assets?.jQuery?.jsLink
        ?.let { jQuery ->
            val jsScript =
                JQUERY_TEMPLATE.replace(HTML_LINK_PLACEHOLDER, jQuery)
            this.replace(Regex("\\r\\n"), " ") + jsScript
        } ?: this

    private fun String.injectWysiwygCss() =
        configurationManager.configuration?.config?.assets?.wysiwyg?.cssLink
            ?.let { wysiwyg ->
                val cssScript =
                    WYSIWYG_CSS_TEMPLATE.replace(HTML_LINK_PLACEHOLDER, wysiwyg)
                cssScript + this.replace(Regex("\\r\\n"), " ")
            } ?: this

    private fun String.injectWysiwygJs() =
        configurationManager.configuration?.config?.assets?.wysiwyg?.jsLink
            ?.let { wysiwyg ->
                val jsScript =
                    WYSIWYG_JS_TEMPLATE.replace(HTML_LINK_PLACEHOLDER, wysiwyg)
                this.replace(Regex("\\r\\n"), " ") + jsScript
            } ?: this

    private fun String.injectYoutubeScript(): String {
        var result = this

        val isYoutubeBlocked =
            configurationManager.configuration?.config?.parameters?.hideYoutubeRecommendations?.value == true
        // The script is added only when the hide flag is exactly true and a YouTube script link is
        // configured.
        val script = if (isYoutubeBlocked)
            configurationManager.configuration?.config?.assets?.youtubeScript?.js
        else
            null

        script?.let {
            val youtubeStript =
                YOUTUBE_JS_TEMPLATE.replace(HTML_LINK_PLACEHOLDER, script)
            result = this.replace(Regex("\\r\\n"), " ") + youtubeStript
        }
        return result
    }

    companion object {
        /**
         * Each template's token is replaced by the configured URL.
         */
        private const val HTML_LINK_PLACEHOLDER = "%link%"
        private const val HTML_TAG_ELEMENT_LINK = "a"
        private const val DL_MAX_LINK_LENGTH = 30
        private const val DL_SHOWN_LINK_STYLE = "dl-item-link"

        private const val WYSIWYG_JS_TEMPLATE =
            "<script type = \"text/javascript\" src=\"$HTML_LINK_PLACEHOLDER\"></script>"
        private const val WYSIWYG_CSS_TEMPLATE =
            "<link type=\"text/css\" rel=\"stylesheet\" href=\"$HTML_LINK_PLACEHOLDER\"/>"
        private const val JQUERY_TEMPLATE =
            "<script type = \"text/javascript\" src=\"$HTML_LINK_PLACEHOLDER\"></script>"
        private const val YOUTUBE_JS_TEMPLATE =
            "<script type = \"text/javascript\" src=\"$HTML_LINK_PLACEHOLDER\"></script>"
    }
}
