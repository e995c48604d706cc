/*
 * Binds a document-library item into a search row: its name, a cover chosen by item type, and a
 * play badge for videos. Tapping the row sends the whole item back. Cover loading goes through the
 * DlCoverLoader passed in by the adapter. Folders use its thumbnail path, and files use its cover
 * path together with their DocumentKind.
 */
package viewholders

import android.view.View
import androidx.core.view.isVisible
import app.torvovia.ui3.DlCoverLoader
import app.extensions.prependBaseUrl
import app.ui.binding.SearchDocItemBinding
import com.evrinex.core.torvovia.model.TorvoViaItem
import db.DocumentKind
import db.toDocumentKind
import events.ItemClickEvent

class TorvoViaViewHolder(
    itemView: View,
    private val dlResources: DlCoverLoader,
    private val onEvent: (ItemClickEvent) -> Unit,
) : BaseViewHolder(itemView) {
    private val binding = SearchDocItemBinding.bind(itemView)

    fun bindDlItem(dlItem: TorvoViaItem) {
        binding.docName.text = dlItem.name

        if (dlItem.isFolder) {
            binding.playIcon.isVisible = false
            // A folder uses its file URL, then its cover image, then an empty string, and the
            // value is passed without the base URL prefix.
            dlResources.showThumbnail(
                url = dlItem.file?.url ?: dlItem.coverImage ?: "",
                coverView = binding.docIcon
            )
        } else {
            val kind = dlItem.toDocumentKind()

            binding.playIcon.isVisible = (kind == DocumentKind.VIDEO)

            // Images are previewed from their own file, everything else from the cover image
            val url = when {
                dlItem.file?.url != null && kind == DocumentKind.IMAGE -> dlItem.file!!.url
                else -> dlItem.coverImage
            }
            // A null URL stays null here and is handed to showCover as it is.
            val absoluteUrl = url?.prependBaseUrl("https://app.example/")

            dlResources.showCover(
                url = absoluteUrl,
                coverView = binding.docIcon,
                kind = kind
            )
        }

        binding.container.setOnClickListener {
            onEvent.invoke(
                ItemClickEvent.TorvoViaItemClick(
                    itemIndex = bindingAdapterPosition,
                    dlItem = dlItem
                )
            )
        }
    }
}
