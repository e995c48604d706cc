/*
 * Binds one folder row: it shows the cover thumbnail or clears the image, then the trimmed name
 * and a subtitle of properties and tags. Row taps and more-icon taps go to the constructor
 * callbacks.
 */
package app.library.ui

import android.view.View
import app.deeplink.setSafeClickListener
import app.torvovia.ui.TorvoViaItemUiModel
import app.torvovia.ui3.DlCoverLoader
import app.menu.BoundItemViewHolder
import app.ui.binding.FolderItemBinding2
import com.melaleuca.android.R
import com.evrinex.core.torvovia.model.TorvoViaItem

class FolderViewHolder(
        itemView: View,
        private val resources: DlCoverLoader,
        private val onDigitalItemClicked: (TorvoViaItemUiModel) -> Unit,
        private val onMenuClick: (TorvoViaItem, Int) -> Unit
) : BoundItemViewHolder(itemView) {

    private val binding = FolderItemBinding2.bind(itemView)

    override fun bind(item: TorvoViaItemUiModel) {
        super.bind(item)
        with(binding) {
            val coverImage = item.coverImage
            if (coverImage != null) {
                resources.showThumbnail(coverImage, folderBackground)
            } else {
                // Rows are reused, so the image is cleared here; otherwise an earlier row's cover
                // would stay visible.
                folderBackground.setImageDrawable(null)
            }
            title.text = item.libraryItem.name?.trim()

            // Build subtitle with properties and tags
            val separator = itemView.resources.getString(R.string.point_separator)
            // Tags are joined with the default ", " while properties use the point separator.
            val tags = item.tags?.joinToString() ?: ""
            val properties = item.properties?.joinToString(separator) ?: ""

            // For example, properties ["PDF", "2 MB"], tags ["a", "b"] and separator "•" give
            // "PDF•2 MB•a, b"; with blank tags only "PDF•2 MB" is shown.
            subtitle.text = if (!tags.isBlank()) {
                "$properties$separator$tags"
            } else {
                properties
            }

            moreIcon.visibility = if (item.isIconMenuMoreVisible) View.VISIBLE else View.GONE

            // Set click listeners
            moreIcon.setSafeClickListener {
                // Passes the constant 1 with the item, where the file row passes 2.
                onMenuClick(item.libraryItem, 1)
            }

            root.setSafeClickListener {
                onDigitalItemClicked(item)
            }
        }
    }
}
