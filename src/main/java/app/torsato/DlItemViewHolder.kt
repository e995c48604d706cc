/*
 * Binds one download-library file into an IconTitleBinding4 row. A null name becomes an empty
 * title. The icon comes from DlCoverLoader according to the document kind. A tap sends a
 * DLItemClick event with a file-page URL.
 */
package app.torsato

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.torvovia.ui3.DlCoverLoader
import app.extensions.prependBaseUrl
import app.ui.binding.IconTitleBinding4
import app.ui.event.ScreenEvent
import com.melaleuca.android.R
import com.evrinex.core.widget.model.TorsaToItemList
import db.toDocumentKind
import db.DocumentKind

class DlItemViewHolder(
    itemView: View,
    private val baseUrl: String,
    private val resources: DlCoverLoader,
    private val onEvent: (ScreenEvent) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val binding = IconTitleBinding4.bind(itemView)

    fun bind(item: TorsaToItemList.TorsaToItemDL) {
        binding.title.text = item.dlItem.name ?: ""

        val kind = item.dlItem.toDocumentKind()
        // Image files are shown directly; everything else falls back to the cover image.
        val path = item.dlItem.file?.url?.takeIf { kind == DocumentKind.IMAGE } ?: item.dlItem.coverImage
        // Null when there is neither a file URL nor a cover, and showCover gets that null.
        // Otherwise baseUrl is put in front through prependBaseUrl.
        val thumborUrl = path?.let { it.prependBaseUrl(baseUrl) }
        resources.showCover(thumborUrl, binding.icon, kind)

        binding.root.setOnClickListener { handleClick(item, it) }
    }

    private fun handleClick(dl: TorsaToItemList.TorsaToItemDL, view: View) {
        // Plain concatenation, not prependBaseUrl: baseUrl + dl_file_page_trigger + "/" + id, so
        // id 7 gives baseUrl + trigger + "/7".
        val url = baseUrl + itemView.context.getString(R.string.dl_file_page_trigger) + "/" + dl.dlItem.id
        onEvent(ScreenEvent.DLItemClick(url, dl.dlItem))
    }
}
