/*
 * Binds one download-library folder into a FolderItemBinding3 layout. It shows the name, a
 * thumbnail background from DlCoverLoader, and on tap sends DLItemClick with a folder-page URL.
 */
package app.torsato

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.torvovia.ui3.DlCoverLoader
import app.ui.binding.FolderItemBinding3
import app.ui.event.ScreenEvent
import com.melaleuca.android.R
import com.evrinex.core.widget.model.TorsaToItemList

class DlFolderViewHolder(
    itemView: View,
    private val baseUrl: String,
    private val resources: DlCoverLoader,
    private val onEvent: (ScreenEvent) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val binding = FolderItemBinding3.bind(itemView)

    fun bind(item: TorsaToItemList.TorsaToItemDL) {
        binding.title.text = item.dlItem.name ?: ""

        // Tries the file URL first, then the cover, then an empty string. The raw value goes to
        // showThumbnail with no base URL added.
        val folderUrl = item.dlItem.file?.url ?: item.dlItem.coverImage ?: ""
        resources.showThumbnail(folderUrl, binding.folderBackground)

        binding.root.setOnClickListener { handleClick(item, it) }
    }

    private fun handleClick(dl: TorsaToItemList.TorsaToItemDL, view: View) {
        // Plain concatenation: baseUrl + dl_folder_page_trigger + "/" + id.
        val url = baseUrl + itemView.context.getString(R.string.dl_folder_page_trigger) + "/" + dl.dlItem.id
        onEvent(ScreenEvent.DLItemClick(url, dl.dlItem))
    }

}
