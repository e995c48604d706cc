/*
 * Shows link widget entries in a RecyclerView as either list rows or grid cells, choosing one of
 * nine holder kinds per item. getItemViewType maps each item and the layout mode to an enum
 * ordinal. onCreateViewHolder turns that ordinal back into a holder and its layout, and
 * onBindViewHolder casts the item to the type that holder binds. Download entries get the base
 * URL, the DlCoverLoader and the event callback, while URL entries get a click lambda that routes
 * through openLink.
 */
package app.adapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DeepLinkHandler2
import app.deeplink.UrlProvider
import app.deeplink.openWebView
import app.torvovia.ui3.DlCoverLoader
import app.ui.event.ScreenEvent
import app.torsato.DlFileViewHolder
import app.torsato.DlFolderRowViewHolder
import app.torsato.DlFolderViewHolder
import app.torsato.DlItemViewHolder
import app.torsato.SalesScriptViewHolder
import app.torsato.UrlAttributeRowViewHolder
import app.torsato.UrlAttributeViewHolder
import app.torsato.UrlRowViewHolder
import app.torsato.UrlViewHolder
import com.melaleuca.android.R
import com.evrinex.core.navigation.model.OpenIn
import com.evrinex.core.widget.model.TorsaToItemList
import com.evrinex.core.widget.model.TorsaToItemList.TorsaToItemDL
import com.evrinex.core.widget.model.TorsaToItemList.TorsaToItemURL
import com.evrinex.core.widget.model.TorsaToItemList.TorsaToItemURLAttribute
import com.evrinex.data.user.manager.UserDataManager
import db.DocumentKind
import db.toDocumentKind
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LinksWidgetAdapter(
    private val linksView: LinksViewType,
    private val resources: DlCoverLoader,

    private val activity: FragmentActivity,
    private val onEvent: (ScreenEvent) -> Unit
) : ListAdapter<TorsaToItemList, RecyclerView.ViewHolder>(TorsaToItemListDiffCallback()), KoinComponent {

    /**
     * Ordinals serve as RecyclerView view types, and onCreateViewHolder reads them back with
     * values()[viewType]. Any order works as long as both sides use this same enum.
     */
    private enum class LinkItemType {
        ITEM_TYPE_DL_FOLDER_LIST,
        ITEM_TYPE_DL_FILE_LIST,
        ITEM_TYPE_URL_LIST,
        ITEM_TYPE_URL_CUSTOM_ATTRIBUTE_LIST,
        ITEM_TYPE_DL_FOLDER_GRID,
        ITEM_TYPE_DL_FILE_GRID,
        ITEM_TYPE_DL_SCRIPT_GRID,
        ITEM_TYPE_URL_GRID,
        ITEM_TYPE_URL_CUSTOM_ATTRIBUTE_GRID
    }

    // ---- Dependencies resolved lazily through Koin ----
    private val userDataManager: UserDataManager by inject()
    /**
     * Gets first chance at every clicked link before the adapter opens the link itself.
     */
    private val linksService: DeepLinkHandler2 by inject()

    /**
     * Resolved once when the adapter is built, then passed to every download holder.
     */
    private val baseUrl = UrlProvider().getBaseUrl(activity.applicationContext)

    // ---- Common navigation helper (row & grid share same logic) ----
    private fun openLink(title: String?, link: String, openIn: OpenIn, isDnpLink: Boolean) {
        // The click is reported before any handling, so it is logged even when the deep link
        // handler consumes the link.
        onEvent.invoke(ScreenEvent.LinkWidgetClick(link, title))

        // A true result means the link was handled internally, so nothing is opened here.
        if (linksService.handleUrl(link)) return

        val accessToken = userDataManager.currentUser?.accessToken
        var finalUrl = if (link.startsWith("/")) link.substring(1) else link

        // Flagged links get the user's access token as a query parameter
        if (isDnpLink) {
            // The separator depends on an existing query. For example, "page?a=1" becomes
            // "page?a=1&access_token=T", and "page" becomes "page?access_token=T".
            finalUrl = if ("?" in finalUrl) "$finalUrl&access_token=$accessToken"
            else "$finalUrl?access_token=$accessToken"
        }

        when (openIn) {
            // APP opens the final URL through the openWebView extension on this activity.
            OpenIn.APP -> finalUrl.openWebView(activity)
            OpenIn.BROWSER -> {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl)).apply {
                    // Starts the viewer in its own task, apart from this activity's back stack.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                try {
                    activity.startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    // When no installed app can handle the URL, the exception message is shown as
                    // a short toast instead of letting the exception escape.
                    Toast.makeText(activity, e.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Click handlers of the URL view holders, all sharing openLink
    private fun openUrlListLink(title: String?, link: String, openIn: OpenIn, isDnpLink: Boolean) =
        openLink(title, link, openIn, isDnpLink)

    private fun openAttributeListLink(title: String?, link: String, openIn: OpenIn, isDnpLink: Boolean) =
        openLink(title, link, openIn, isDnpLink)

    private fun openUrlGridLink(title: String?, link: String, openIn: OpenIn, isDnpLink: Boolean) =
        openLink(title, link, openIn, isDnpLink)

    private fun openAttributeGridLink(title: String?, link: String, openIn: OpenIn, isDnpLink: Boolean) =
        openLink(title, link, openIn, isDnpLink)

    /**
     * The view type depends on both the layout mode and the item subtype. A download item that is
     * a folder becomes a folder type. In grid mode, a non-folder whose document kind is SCRIPT
     * gets the script cell. In list mode, that same script item falls to ITEM_TYPE_DL_FILE_LIST.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).let { item ->
        if (linksView == LinksViewType.GRID_VIEW) {
            when (item) {
                is TorsaToItemDL -> when {
                    item.dlItem.isFolder -> LinkItemType.ITEM_TYPE_DL_FOLDER_GRID.ordinal
                    item.dlItem.toDocumentKind() == DocumentKind.SCRIPT -> LinkItemType.ITEM_TYPE_DL_SCRIPT_GRID.ordinal
                    else -> LinkItemType.ITEM_TYPE_DL_FILE_GRID.ordinal
                }
                is TorsaToItemURLAttribute -> LinkItemType.ITEM_TYPE_URL_CUSTOM_ATTRIBUTE_GRID.ordinal
                is TorsaToItemURL -> LinkItemType.ITEM_TYPE_URL_GRID.ordinal
            }
        } else {
            when (item) {
                is TorsaToItemDL -> when {
                    item.dlItem.isFolder -> LinkItemType.ITEM_TYPE_DL_FOLDER_LIST.ordinal
                    else -> LinkItemType.ITEM_TYPE_DL_FILE_LIST.ordinal
                }
                is TorsaToItemURLAttribute -> LinkItemType.ITEM_TYPE_URL_CUSTOM_ATTRIBUTE_LIST.ordinal
                is TorsaToItemURL -> LinkItemType.ITEM_TYPE_URL_LIST.ordinal
            }
        }
    }

    /**
     * The casts rely on getItemViewType and onCreateViewHolder pairing each holder class only with
     * the item subtype it binds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is DlFolderRowViewHolder -> holder.bind(item as TorsaToItemDL)
            is DlItemViewHolder -> holder.bind(item as TorsaToItemDL)
            is UrlRowViewHolder -> holder.bind(item as TorsaToItemURL)
            is UrlAttributeRowViewHolder -> holder.bind(item as TorsaToItemURLAttribute)
            is DlFolderViewHolder -> holder.bind(item as TorsaToItemDL)
            is DlFileViewHolder -> holder.bind(item as TorsaToItemDL)
            is SalesScriptViewHolder -> holder.bind(item as TorsaToItemDL)
            is UrlViewHolder -> holder.bind(item as TorsaToItemURL)
            is UrlAttributeViewHolder -> holder.bind(item as TorsaToItemURLAttribute)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is always an ordinal produced by getItemViewType, so indexing values() maps it
        // back to the same enum constant.
        return when (LinkItemType.values()[viewType]) {
            LinkItemType.ITEM_TYPE_DL_FOLDER_LIST ->
                DlFolderRowViewHolder(inflater.inflate(R.layout.item_link_widget_dl_folder_list, parent, false), baseUrl, resources, onEvent)
            LinkItemType.ITEM_TYPE_DL_FILE_LIST ->
                DlItemViewHolder(inflater.inflate(R.layout.item_link_widget_dl_file_list, parent, false), baseUrl, resources, onEvent)
            LinkItemType.ITEM_TYPE_URL_LIST ->
                UrlRowViewHolder(inflater.inflate(R.layout.item_link_widget_url_list, parent, false)) { t, l, o, dnp -> openUrlListLink(t, l, o, dnp) }
            LinkItemType.ITEM_TYPE_URL_CUSTOM_ATTRIBUTE_LIST ->
                UrlAttributeRowViewHolder(inflater.inflate(R.layout.item_link_widget_url_attribute_list, parent, false)) { t, l, o, dnp -> openAttributeListLink(t, l, o, dnp) }

            LinkItemType.ITEM_TYPE_DL_FOLDER_GRID ->
                DlFolderViewHolder(inflater.inflate(R.layout.item_link_widget_dl_folder_grid, parent, false), baseUrl, resources, onEvent)
            LinkItemType.ITEM_TYPE_DL_FILE_GRID ->
                DlFileViewHolder(inflater.inflate(R.layout.item_link_widget_dl_file_grid, parent, false), baseUrl, resources, onEvent)
            LinkItemType.ITEM_TYPE_DL_SCRIPT_GRID ->
                SalesScriptViewHolder(inflater.inflate(R.layout.item_link_widget_script_grid, parent, false), baseUrl, resources.colorScheme, onEvent)
            LinkItemType.ITEM_TYPE_URL_GRID ->
                UrlViewHolder(inflater.inflate(R.layout.item_link_widget_dl_url_grid, parent, false)) { t, l, o, dnp -> openUrlGridLink(t, l, o, dnp) }
            LinkItemType.ITEM_TYPE_URL_CUSTOM_ATTRIBUTE_GRID ->
                UrlAttributeViewHolder(inflater.inflate(R.layout.item_link_widget_dl_url_attribute_grid, parent, false)) { t, l, o, dnp -> openAttributeGridLink(t, l, o, dnp) }
        }
    }
}
