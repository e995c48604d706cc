/*
 * Fills a file row from a TorvoViaItemUiModel: the name, a play badge for video kinds, and a cover
 * drawn by DlCoverLoader from the cover image and file type. Row taps pass the whole model to
 * onDigitalItemClicked, and the more icon passes the library item with the fixed menu position 2
 * to onMenuClick.
 */
package app.ui.viewholder

import android.view.View
import com.evrinex.core.torvovia.model.TorvoViaItem
import app.ui.binding.FileItemBinding
import db.DocumentKind
import app.menu.BoundItemViewHolder
import app.torvovia.ui3.DlCoverLoader
import app.torvovia.ui.TorvoViaItemUiModel
import app.deeplink.setSafeClickListener

class DigitalItemViewHolder(
    itemView: View,
    private val resources: DlCoverLoader,
    private val onDigitalItemClicked: (TorvoViaItemUiModel) -> Unit,
    private val onMenuClick: (libraryItem: TorvoViaItem, menuPosition: Int) -> Unit
) : BoundItemViewHolder(itemView) {

    private val binding: FileItemBinding = FileItemBinding.bind(itemView)

    override fun bind(item: TorvoViaItemUiModel) {
        super.bind(item)
        val libraryItem = item.libraryItem
        binding.titleText.text = libraryItem.name
        // The badge is set both ways on every bind, so a recycled holder never keeps a badge from
        // an earlier video row.
        binding.playIcon.visibility = if (item.fileType == DocumentKind.VIDEO) View.VISIBLE else View.GONE
        resources.showCover(item.coverImage, binding.fileIcon, item.fileType)

        binding.menuMoreIcon.visibility = if (item.isIconMenuMoreVisible) View.VISIBLE else View.GONE
        binding.menuMoreIcon.setSafeClickListener { onMenuClick.invoke(libraryItem, 2) }
        binding.root.setSafeClickListener { onDigitalItemClicked(item) }
    }
}
