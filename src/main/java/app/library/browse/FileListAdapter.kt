/*
 * Shows library items as list rows or grid cells, plus an optional loader row, in one
 * RecyclerView. getItemViewType picks a numeric view type from the item and the span count of
 * layoutManager. onCreateViewHolder maps that number to a holder and layout. onBindViewHolder
 * either asks the loader row for more data or binds the item. Every item holder shares the cover
 * loader and the click and menu callbacks passed in, and DiffUtil compares submitted lists through
 * ItemDiffCallback.
 */
package app.library.browse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.torvovia.ui.TorvoViaItemUiModel
import app.torvovia.ui3.DlCoverLoader
import app.menu.BoundItemViewHolder as FileViewHolder
import app.library.ui.LibraryItemViewHolder as FileListViewHolder
import app.library.ui.FolderViewHolder as FolderListViewHolder
import app.loadmore.LoadMoreViewHolder
import app.ui.viewholder.DigitalItemViewHolder
import app.ui.viewholder.FolderViewHolder
import app.ui.viewholder.ItemCardViewHolder
import com.melaleuca.android.R
import com.evrinex.core.torvovia.model.TorvoViaItem
import db.DocumentKind
import org.koin.core.component.KoinComponent

class FileListAdapter(
    private val resources: DlCoverLoader,
    private val onDigitalItemClicked: (TorvoViaItemUiModel) -> Unit,
    private val onMenuClick: (TorvoViaItem, Int) -> Unit,
    private val onLoadMore: () -> Unit
) : ListAdapter<TorvoViaItemUiModel, RecyclerView.ViewHolder>(ItemDiffCallback()),
    KoinComponent {

    /**
     * Set by the owner; while it is null the span count reads as null, which is not 1, so every
     * item gets a grid view type.
     */
    var layoutManager: GridLayoutManager? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // These numbers must match what getItemViewType returns: 1 and 2 are list folder and file
        // rows, 3 and 4 are grid folder and file cells, 7 is the loader and 8 is a grid script
        // card.
        return when (viewType) {
            1 -> FolderListViewHolder(
                itemView = inflater.inflate(R.layout.item_folder_list, parent, false),
                resources = resources,
                onDigitalItemClicked = onDigitalItemClicked,
                onMenuClick = onMenuClick,
            )

            2 -> FileListViewHolder(
                itemView = inflater.inflate(R.layout.item_file_list, parent, false),
                resources = resources,
                onDigitalItemClicked = onDigitalItemClicked,
                onMenuClick = onMenuClick,
            )

            3 -> FolderViewHolder(
                itemView = inflater.inflate(R.layout.item_folder_grid, parent, false),
                resources = resources,
                onDigitalItemClicked = onDigitalItemClicked,
                onMenuClick = onMenuClick,
            )

            4 -> DigitalItemViewHolder(
                itemView = inflater.inflate(R.layout.item_file_grid, parent, false),
                resources = resources,
                onDigitalItemClicked = onDigitalItemClicked,
                onMenuClick = onMenuClick,
            )
            // The loader row shows nothing, so a bare View is enough.
            7 -> LoadMoreViewHolder(
                itemView = View(parent.context),
                onLoadMore = onLoadMore
            )
            8 -> ItemCardViewHolder(
                itemView = inflater.inflate(R.layout.item_dl_script_grid, parent, false),
                colorScheme = resources.colorScheme,
                onDigitalItemClicked = onDigitalItemClicked,
                onMenuClick = onMenuClick
            )
            else -> FileViewHolder(
                inflater.inflate(R.layout.item_file_list, parent, false)
            )
        }
    }

    /**
     * Loader rows request more; every item row (all holders share the FileViewHolder base) is
     * bound with its item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LoadMoreViewHolder -> {
                holder.loadMore()
            }

            is FileViewHolder -> {
                holder.bind(getItem(position))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {

        // Because also is inline, this return leaves getItemViewType itself, so a loader row gets
        // type 7 whatever the span count.
        val item = getItem(position).also {
            if (it.isLoader) return 7
        }

        val spanCount = layoutManager
            ?.spanCount

        // A single column shows list rows, otherwise grid cells.
        return if (spanCount == 1) {
            if (item.libraryItem.isFolder) 1 else 2
        } else {
            if (item.libraryItem.isFolder) 3
            else {
                // For example, with a span count of 3 a non-folder item whose fileType is SCRIPT
                // gets 8, and any other file gets 4.
                if (item.fileType == DocumentKind.SCRIPT) 8
                else 4
            }
        }
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<TorvoViaItemUiModel>() {
        override fun areItemsTheSame(
            oldItem: TorvoViaItemUiModel,
            newItem: TorvoViaItemUiModel
        ): Boolean {
            // A loader never matches, so a new list holding one counts as a removal plus an
            // insertion, and binding the inserted row runs loadMore once more.
            if (oldItem.isLoader) return false
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: TorvoViaItemUiModel,
            newItem: TorvoViaItemUiModel
        ): Boolean {
            // DiffUtil asks this only for pairs already judged the same item above, and only the
            // library item id is compared.
            return oldItem.libraryItem.id == newItem.libraryItem.id
        }

    }
}
