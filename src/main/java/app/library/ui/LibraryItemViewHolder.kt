/*
 * Binds one file row: it shows the name, a play icon for videos and a cover chosen by file type,
 * plus a subtitle of properties and tags. Row taps and more-icon taps go to the constructor
 * callbacks.
 */
package app.library.ui

import android.view.View
import app.deeplink.setSafeClickListener
import app.torvovia.ui.TorvoViaItemUiModel
import app.torvovia.ui3.DlCoverLoader
import app.menu.BoundItemViewHolder
import app.ui.binding.FileItemBinding2
import com.melaleuca.android.R
import com.evrinex.core.torvovia.model.TorvoViaItem
import db.DocumentKind

class LibraryItemViewHolder(
    itemView: View,
    private val resources: DlCoverLoader,
    private val onDigitalItemClicked: (TorvoViaItemUiModel) -> Unit,
    private val onMenuClick: (TorvoViaItem, Int) -> Unit
) : BoundItemViewHolder(itemView) {

    private val binding = FileItemBinding2.bind(itemView)

    override fun bind(item: TorvoViaItemUiModel) {
        super.bind(item)
        val digitalItem = item.libraryItem
        with(binding) {
            title.text = digitalItem.name
            // Visibility is set in both branches because reused rows may carry the previous item's
            // state.
            iconPlay.visibility = if (item.fileType == DocumentKind.VIDEO) View.VISIBLE else View.GONE

            // Use resources to show cover image
            resources.showCover(item.coverImage, viewIconFile, item.fileType)

            // Build subtitle with properties and tags
            val separator = itemView.resources.getString(R.string.point_separator)
            // Tags are joined with the default ", " while properties use the point separator.
            val tags = item.tags?.joinToString() ?: ""
            val properties = item.properties?.joinToString(separator) ?: ""

            // For example, properties ["MP4", "5 min"], tags ["x"] and separator "•" give "MP4•5
            // min•x"; with blank tags only the properties remain.
            subtitle.text = if (!tags.isBlank()) {
                "$properties$separator$tags"
            } else {
                properties
            }

            // Show/hide more menu icon
            iconMenuMore.visibility = if (!item.isIconMenuMoreVisible) View.GONE else View.VISIBLE

            // Set click listeners
            iconMenuMore.setSafeClickListener {
                // Passes the constant 2 with the item, where the folder row passes 1.
                onMenuClick(digitalItem, 2)
            }

            root.setSafeClickListener {
                onDigitalItemClicked(item)
            }
        }
    }
}
