package app.widget

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.content.WidgetViewHolder
import app.deeplink.srcAtopColorFilter
import app.web.PageListener
import app.ui.binding.WebContentBinding
import com.melaleuca.android.R
import com.evrinex.core.widget.model.Widget

/**
 * Shows a titled widget with an HTML description and an HTML content block, plus a refresh icon
 * that reloads the content.
 */
class HtmlViewHolder(
    itemView: View,
    private val fullscreenContainer: ViewGroup,
    private val activity: FragmentActivity
) : WidgetViewHolder(itemView), PageListener {

    private val binding = WebContentBinding.bind(itemView)

    /**
     * Resolved once on first use, then reused on every bind.
     */
    private val contentColor: Int by lazy { resolveBackgroundColor(itemView) }

    private fun resolveBackgroundColor(view: View): Int {
        return ContextCompat.getColor(view.context, R.color.n500)
    }

    private fun onContentClick(link: String, view: View) {
        loadContent(link)
    }

    // Start loading content into the WebView.
    private fun loadContent(link: String) {
        // The content view is hidden before reloading and shown again through showContentWebView.
        binding.contentWebView.visibility = View.GONE
        showHtml(binding.contentWebView, null, link, activity, fullscreenContainer)
    }

    fun bindHtml(widget: Widget.HTMLWidget) {
        val data = widget.data

        val htmlDescription = if (!widget.descriptionHtml.isNullOrBlank()) {
            widget.descriptionHtml?.takeIf { it.isNotBlank() } ?: widget.description
        } else {
            widget.description
        }

        val content = data.content

        binding.refreshIcon.setColorFilter(contentColor.srcAtopColorFilter())
        binding.refreshIcon.setOnClickListener { onContentClick(content, it) }

        binding.titleView.text = widget.title

        // This holder is passed as the PageListener only for the description view; the content
        // view gets none.
        showHtml(
            binding.descriptionWebView,
            binding.descriptionContainer,
            htmlDescription,
            activity,
            fullscreenContainer,
            this
        )

        showHtml(
            binding.contentWebView,
            null,
            content,
            activity,
            fullscreenContainer
        )
    }

    override fun showContentWebView() {
        binding.contentWebView.visibility = View.VISIBLE
    }
}
