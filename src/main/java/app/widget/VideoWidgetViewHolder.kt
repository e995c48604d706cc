package app.widget

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.content.WidgetViewHolder
import app.deeplink.AppWebViewClient
import app.deeplink.DocumentFormatter
import app.deeplink.DownloadController
import app.deeplink.loadHtmlData
import app.deeplink.setFullscreenChromeClient
import app.permission.PermissionRequester
import app.ui.binding.VideoDescriptionBinding
import app.util.HtmlUtils
import app.web.PageListener
import com.evrinex.core.widget.model.Widget
import org.jsoup.Jsoup

class VideoWidgetViewHolder(view: View,
                            private val fullscreenContainer: ViewGroup,
                            private val activity: FragmentActivity,
                            private val permissionManager: PermissionRequester) : WidgetViewHolder(view), PageListener {

    private val binding = VideoDescriptionBinding.bind(itemView)

    override fun onPageLoaded() {
        binding.apply {
            contentLayout.background = null
            videoWebView.visibility = View.VISIBLE
        }
    }

    fun bind(widget: Widget.VideoWidget) {
        val data = widget.data

        val previewHtml = data.video ?: ""
        val descriptionHtml = widget.descriptionHtml.let { if (it.isNullOrBlank()) null else it }
                ?: widget.description

        val htmlUtils = HtmlUtils(itemView.context, configurationsManager, translationsManager)
        val document = Jsoup.parse(htmlUtils.processSource(previewHtml))
        htmlUtils.prepareDocument(document)

        val webClient = AppWebViewClient(itemView.context).apply {
            setPageListener(this@VideoWidgetViewHolder)
        }

        val downloadController = DownloadController(webClient)

        binding.apply {
            title.text = widget.title

            setupDescriptionWebView(
                    descriptionWebView, descriptionContainer, descriptionHtml, activity, fullscreenContainer
            )

            videoWebView.visibility = View.GONE

            this.title.visibility = if (widget.title.isNullOrBlank()) View.GONE else View.VISIBLE
            this.title.text = widget.title

            downloadController.attach(videoWebView, permissionManager, activity.g0())

            videoWebView.webViewClient = webClient
            videoWebView.setFullscreenChromeClient(fullscreenContainer, activity)
            videoWebView.isVerticalScrollBarEnabled = false
            videoWebView.isHorizontalScrollBarEnabled = false

            videoWebView.loadHtmlData(DocumentFormatter.format(document, itemView.context, 210), "text/html; charset=utf-8", "UTF-8")
        }
    }
}
