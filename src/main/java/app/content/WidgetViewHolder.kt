/*
 * Base RecyclerView holder that lazily pulls shared managers from Koin and works out theme colours
 * from the remote configuration, falling back to app colour resources. Subclasses reach the
 * managers and colours through the protected and public accessors below, and each accessor is
 * backed by a per-holder Lazy, so each lookup runs at most once. setChannelContent fills a channel
 * header with its title text, an HTML description routed through loadDataToWebView, and an
 * optional thumbnail. loadDataToWebView cleans and prepares the HTML with Jsoup and HtmlUtils,
 * attaches a fresh client and chrome client, and then loads the markup.
 */
package app.content

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.user.manager.UserDataManager
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import app.ui.binding.ChannelDetailBinding
import app.deeplink.AppWebViewClient
import app.deeplink.DownloadController
import app.deeplink.DueDateTimerBinder
import app.deeplink.clearBodyMargins
import app.deeplink.loadHtmlData
import app.deeplink.resizeIframes
import app.deeplink.resolveColor
import app.deeplink.setFullscreenChromeClient
import app.web.PageListener
import app.util.HtmlUtils
import org.jsoup.Jsoup
import org.koin.core.component.KoinComponent

abstract class WidgetViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView),
    KoinComponent {

    /**
     * Each manager is resolved from Koin by type the first time it is read and is then cached for
     * this holder, so nothing is fetched while the holder is only being constructed.
     */
    private val configurationsManager: Lazy<ConfigurationsManager> = lazy { getKoin().get() }
    private val translationsManager: Lazy<TranslationsManager> = lazy { getKoin().get() }
    private val userDataManager: Lazy<UserDataManager> = lazy { getKoin().get() }
    private val currentProfileManager: Lazy<CurrentProfileManager> = lazy { getKoin().get() }
    private val contentManager: Lazy<DueDateTimerBinder> = lazy { getKoin().get() }

    /**
     * The configuration is read only once, so later changes in the manager are not seen by this
     * holder or by any colour derived from it.
     */
    private val configuration: Lazy<Configuration?> = lazy { configurationsManager.value.configuration }

    /**
     * Each colour is computed the first time it is read, and the getters below return the cached
     * value.
     */
    private val secondaryColor: Lazy<Int> = lazy { getSecondaryColor(itemView) }
    private val successColor: Lazy<Int> = lazy { getSuccessColor(itemView) }
    private val secondary030Color: Lazy<Int> = lazy { getSecondary030Color(itemView) }
    private val secondary050Color: Lazy<Int> = lazy { getSecondary050Color(itemView) }
    private val secondary100Color: Lazy<Int> = lazy { getSecondary100Color(itemView) }
    private val primaryColorValue: Lazy<Int> = lazy {
        resolveColor(configuration.value?.config?.parameters?.colorPrimary, itemView.context, R.color.primary)
    }
    /**
     * Unlike the colours above, the neutral colour is fixed from resources at construction and
     * ignores the configuration.
     */
    private val defaultColor: Int = ContextCompat.getColor(itemView.context, R.color.n900)

    /**
     * A configured string takes priority over the resource, so "#1A73E8" is parsed directly.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse instead of
     * falling back.
     */
    private fun getSecondaryColor(view: View): Int {
        val color = configuration.value?.config?.parameters?.colorSecondary?.value
        return if (color != null) {
            Color.parseColor(color)
        } else {
            ContextCompat.getColor(view.context, R.color.brand_secondary)
        }
    }

    /**
     * The tinted secondaries go through resolveColor, each with its own fallback resource, instead
     * of being parsed here.
     */
    private fun getSecondary030Color(view: View): Int =
        resolveColor(configuration.value?.config?.parameters?.colorSecondaryP030, view.context, R.color.secondary030)

    private fun getSecondary050Color(view: View): Int =
        resolveColor(configuration.value?.config?.parameters?.colorSecondaryP050, view.context, R.color.secondary050)

    private fun getSecondary100Color(view: View): Int =
        resolveColor(configuration.value?.config?.parameters?.colorSecondaryP100, view.context, R.color.secondary100)

    /**
     * The rule matches getSecondaryColor: the configured value is parsed directly, and only a null
     * value falls back to the green resource.
     */
    private fun getSuccessColor(view: View): Int {
        val color = configuration.value?.config?.parameters?.colorSuccess?.value
        return if (color != null) {
            Color.parseColor(color)
        } else {
            ContextCompat.getColor(view.context, R.color.green_background)
        }
    }

    protected fun setChannelContent(
        binding: ChannelDetailBinding,
        title: String?,
        description: String?,
        iconUrl: String?,
        fullscreenContainer: ViewGroup,
        activity: FragmentActivity
    ) {
        binding.leadingText.text = title

        // The description is shown only when it is non-blank, so null, "" and "  " all hide it.
        // loadDataToWebView sets the view visible again for a non-null blank string, but its
        // container is hidden in that case.
        binding.descriptionWebView.isVisible =
            (description?.isBlank() == false)
        loadDataToWebView(
            webView = binding.descriptionWebView,
            group = binding.descriptionContainer,
            data = description,
            activity = activity,
            fullScreenWebViewContainer = fullscreenContainer
        )

        // This tests isEmpty, not isBlank, so a whitespace-only URL keeps the icon visible and is
        // still passed to the loader. Null or "" hides the icon and skips loading.
        binding.channelIcon.isVisible =
            (iconUrl?.isEmpty() == false)
        iconUrl?.let {
            // The width comes from the layout params, while the height is the view's laid-out
            // height, which is 0 until the icon has been measured.
            loadThumborImage(
                it,
                binding.channelIcon,
                binding.channelIcon.layoutParams.width,
                binding.channelIcon.height
            )
        }
    }

    /**
     * These accessors unwrap the same Lazy instances: getContentManager and dueDateTimerBinder
     * return one object, and getTranslationsManager and translationsManager return another.
     */
    protected fun getConfigurationsManager(): ConfigurationsManager = configurationsManager.value

    protected fun getCurrentProfileManager(): CurrentProfileManager = currentProfileManager.value

    protected fun getContentManager(): DueDateTimerBinder = contentManager.value

    protected fun getTranslationsManager(): TranslationsManager = translationsManager.value

    protected fun getUserDataManager(): UserDataManager = userDataManager.value

    fun getConfiguration(): Configuration? = this.configuration.value

    fun getSecondaryColor() = this.secondaryColor.value

    fun getSuccessColor() = this.successColor.value

    fun getSecondary030Color() = this.secondary030Color.value

    fun getSecondary100Color() = this.secondary100Color.value

    fun getDefaultColor() = this.defaultColor

    protected fun dueDateTimerBinder(): DueDateTimerBinder = contentManager.value

    protected fun translationsManager(): TranslationsManager = translationsManager.value

    // Progress colours: the secondary colour fills the bar over its lighter 050 track; success marks completion.
    fun indicatorColor() = this.secondaryColor.value

    fun trackColor() = this.secondary050Color.value

    fun completeColor() = this.successColor.value

    protected val profileManager: CurrentProfileManager get() = currentProfileManager.value

    // The accent is the brand secondary colour; the primary colour is resolved like the others.
    protected val accentColor: Int get() = secondaryColor.value

    protected val primaryColor: Int get() = primaryColorValue.value

    protected fun primaryColor(): Int = primaryColor

    // Reached or current progress is drawn in the success colour.
    protected val progressIndicatorColor: Int get() = successColor.value

    protected fun neutralColor(): Int = defaultColor


    /**
     * Renders an HTML fragment into webView. When group is given, it is the wrapper whose
     * visibility follows the data.
     */
    fun loadDataToWebView(
        webView: WebView,
        group: ViewGroup? = null,
        data: String?,
        activity: FragmentActivity,
        fullScreenWebViewContainer: ViewGroup,
        pageListener: PageListener? = null
    ) {
        // A null fragment returns here after hiding the group. A blank but non-null fragment
        // carries on, so the web view is loaded even though its group stays hidden.
        group?.isVisible = data?.isBlank() == false
        data ?: return

        webView.isVisible = true
        // A new HtmlUtils is built on every call, with the activity as its context.
        val utils = HtmlUtils(
            context = activity,
            configurationManager = configurationsManager.value,
            translationManager = translationsManager.value
        )
        // The steps run in order: parse, strip body margins, let HtmlUtils fix the DOM, then
        // serialise and prepare the markup. prepareHtmlPublic only sees the cleaned document's
        // html().
        val doc = Jsoup.parse(data)
        val cleanedDoc = doc.clearBodyMargins()
        utils.fix(cleanedDoc)
        val preparedHtml = utils.prepareHtmlPublic(
            html = cleanedDoc.html()
        )

        // A new client is made on each call and installed before loadHtmlData, so it receives this
        // load's callbacks. Rebinding the holder replaces the previous client.
        val view: AppWebViewClient = AppWebViewClient(activity)
        pageListener?.let(view::setPageListener)
        DownloadController(view).init(webView)

        webView.webViewClient = view
        webView.setFullscreenChromeClient(
            fullScreenWebViewContainer,
            activity
        )
        // Only the scrollbars are hidden; the view still scrolls if its content overflows.
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false

        // Zero the body margins so the content sits flush in the item
        webView.loadHtmlData(
            Regex("<body>").replace(
                preparedHtml.resizeIframes(
                    activity
                ),
                "<body style='margin:0;padding:0;'>"
            ),
            "text/html; charset=utf-8",
            "UTF-8"
        )
    }
}
