/*
 * Fills a folder row with a cover thumbnail background, the library item's name and an optional
 * more icon. Row taps pass the model to onDigitalItemClicked, and the more icon passes the library
 * item with menu position 1, where the file and card rows use 2.
 */
package app.ui.viewholder

import android.view.View
import com.evrinex.core.torvovia.model.TorvoViaItem
import app.ui.binding.FolderMenuItemBinding
import app.menu.BoundItemViewHolder
import app.torvovia.ui3.DlCoverLoader
import app.torvovia.ui.TorvoViaItemUiModel
import app.deeplink.setSafeClickListener

class FolderViewHolder(
    itemView: View,
    private val resources: DlCoverLoader,
    private val onDigitalItemClicked: (TorvoViaItemUiModel) -> Unit,
    private val onMenuClick: (libraryItem: TorvoViaItem, menuPosition: Int) -> Unit
) : BoundItemViewHolder(itemView) {

    private val binding: FolderMenuItemBinding = FolderMenuItemBinding.bind(itemView)

    override fun bind(item: TorvoViaItemUiModel) {
        super.bind(item)
        // The first let just picks coverImage. When that is null, or showThumbnail returns null,
        // the background drawable is cleared, so a recycled row keeps no stale thumbnail.
        item
            .let { item.coverImage }
            ?.let { resources.showThumbnail(it, binding.folderBackground) }
            ?: binding.folderBackground.setImageDrawable(null)
        binding.title.text = item.libraryItem.name
        binding.iconMenuMore.visibility = if (item.isIconMenuMoreVisible) View.VISIBLE else View.GONE
        binding.iconMenuMore.setSafeClickListener { onMenuClick.invoke(item.libraryItem, 1) }
        binding.root.setSafeClickListener { onDigitalItemClicked(item) }
    }
}
