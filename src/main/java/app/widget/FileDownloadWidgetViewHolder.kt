/*
 * Binds a widget showing a title, an optional HTML description and a list of downloadable files
 * through FileDownloadAdapter, all in a single call to bindFileDownloadWidget that keeps no state
 * between binds beyond the view binding.
 */
package app.widget

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.FileDownloadAdapter
import app.ui.binding.DescriptionWidgetBinding
import app.content.WidgetViewHolder
import com.evrinex.core.widget.model.Widget

class FileDownloadWidgetViewHolder(
    itemView: View,
    private val fullscreenContainer: ViewGroup,
    private val activity: FragmentActivity,
) : WidgetViewHolder(itemView) {

    private val binding = DescriptionWidgetBinding.bind(itemView)

    /**
     * Binds title, optional description and the download list; a null description hides the
     * description views.
     */
    fun bindFileDownloadWidget(widget: Widget.FileDownloadWidget) {
        val data = widget.data
        val descriptionHtml = widget.descriptionHtml
        binding.fileDownloadWidgetTitle.text = widget.title

        binding.descriptionContainer.visibility =
            if (descriptionHtml != null) View.VISIBLE else View.GONE
        descriptionHtml?.let {
            loadDataToWebView(
                binding.descriptionWebView,
                binding.descriptionContainer,
                it,
                activity,
                fullscreenContainer,
            )
        }

        // A new adapter is created on each bind, so rebinding never shows the previous widget's
        // items.
        val adapter = FileDownloadAdapter()

        binding.fileDownloadWidgetList.apply {
            layoutManager = LinearLayoutManager(itemView.context)
            this.adapter = adapter
            // Nested scrolling is off so the list moves with its scrolling parent instead of
            // scrolling on its own.
            isNestedScrollingEnabled = false
        }

        adapter.submitList(data.items)
    }
}
