/*
 * Binds a links widget into its row: a title, a description handed to loadDataToWebView, and a
 * RecyclerView of links. bind picks list or grid layout from the widget's linksView string and
 * builds a LinksWidgetAdapter for that mode. It then submits the entries produced by mapLinkItems,
 * which turns raw link records into typed list entries by their linkType. A holder is rebound as
 * rows recycle, so bind resets the list's layout manager, adapter and decorations on every call.
 */
package app.widget

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.LinksViewType
import app.adapter.LinksWidgetAdapter
import app.content.WidgetViewHolder
import app.torvovia.ui3.DlCoverLoader
import app.ui.binding.LinkDescriptionBinding
import app.ui.event.ScreenEvent
import com.melaleuca.android.R
import com.evrinex.core.navigation.model.OpenIn
import com.evrinex.core.widget.model.Widget
import com.evrinex.core.widget.model.TorsaToItem
import com.evrinex.core.widget.model.TorsaToItemList
import com.evrinex.core.widget.model.TorsaToItemList.TorsaToItemDL
import com.evrinex.core.widget.model.TorsaToItemList.TorsaToItemURL
import com.evrinex.core.widget.model.TorsaToItemList.TorsaToItemURLAttribute
import java.util.UUID

class LinksWidgetViewHolder(
        view: View,
        private val resources: DlCoverLoader,
        private val fullscreenContainer: ViewGroup,
        private val activity: FragmentActivity,
        private val onEvent: (ScreenEvent) -> Unit
) : WidgetViewHolder(view) {

    private val binding = LinkDescriptionBinding.bind(itemView)

    fun bind(widget: Widget.LinksWidget) {
        val data = widget.data

        // A null or blank descriptionHtml falls back to the plain description, so an empty HTML
        // string never replaces a usable text.
        val descriptionHtml = widget.descriptionHtml.let { if (it.isNullOrBlank()) null else it }
                ?: widget.description

        binding.let {
            it.title.text = widget.title

            it.descriptionWebView.let { webView ->
                loadDataToWebView(
                        webView, it.descriptionContainer, descriptionHtml, activity, fullscreenContainer
                )
            }

            val linksViewType = LinksViewType.fromString(data.linksView)
            // The view type is passed to the adapter's constructor, so each bind creates a new
            // adapter that matches this widget's mode.
            val adapter = LinksWidgetAdapter(linksViewType, resources, activity, onEvent)

            with(it.linkList) {
                // One span gives a single column for LIST_VIEW; every other view type that
                // fromString returns gets two columns.
                layoutManager = GridLayoutManager(itemView.context,
                        if (linksViewType == LinksViewType.LIST_VIEW) 1 else 2)
                this.adapter = adapter
                // Clears decorations left from an earlier bind; without this, a recycled holder
                // would stack one more divider each time it shows a list-mode widget, and a grid
                // widget would keep a list divider.
                while (itemDecorationCount > 0) removeItemDecorationAt(0)

                if (linksViewType == LinksViewType.LIST_VIEW) {
                    val divider = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
                    // The divider is added only when the drawable resolves; if it is null the list
                    // shows no separators at all.
                    ContextCompat.getDrawable(context, R.drawable.links_widget_divider)?.let { drawable ->
                        divider.setDrawable(drawable)
                        addItemDecoration(divider)
                    }
                }
            }

            // Submitted after the adapter is attached, so the items go to the adapter the
            // RecyclerView is showing.
            adapter.submitList(mapLinkItems(data.torsaToItem))
        }
    }

    /**
     * Flattens link records into typed entries: a digital library record expands to one
     * TorsaToItemDL per evveVexItems element, url and link_attribute records give one entry each,
     * and any other linkType is dropped. A null list, or a library record with null evveVexItems,
     * adds nothing. Example: a library record with 3 items, one url record and one unrecognised
     * record give 4 entries.
     */
    private fun mapLinkItems(items: List<TorsaToItem>?): List<TorsaToItemList> {
        val result = mutableListOf<TorsaToItemList>()

        items?.forEach {
            when (it.linkType) {
                "widget.links.link_type.digital_library" -> {
                    it.evveVexItems?.forEach { item ->
                        result.add(TorsaToItemDL(UUID.randomUUID().toString(), item))
                    }
                }
                "widget.links.link_type.url" -> {
                    // Only the exact openIn value widget.links.browser opens in the browser; null
                    // or any other value means APP, and missing flags default to false.
                    result.add(
                            TorsaToItemURL(
                                    UUID.randomUUID().toString(),
                                    it.icon,
                                    it.linkTitle,
                                    it.linkUrl,
                                    if (it.openIn == "widget.links.browser") OpenIn.BROWSER else OpenIn.APP,
                                    it.requireAuthorization ?: false,
                                    it.isExternalIcon ?: false))
                }
                "widget.links.link_type.link_attribute" -> {
                    // Carries dataAttribute where the url entry carries linkUrl; the other fields
                    // map the same way.
                    result.add(
                            TorsaToItemURLAttribute(
                                    UUID.randomUUID().toString(),
                                    it.icon,
                                    it.linkTitle,
                                    it.dataAttribute,
                                    if (it.openIn == "widget.links.browser") OpenIn.BROWSER else OpenIn.APP,
                                    it.requireAuthorization ?: false,
                                    it.isExternalIcon ?: false))
                }
            }
        }

        return result
    }
}
