/*
 * Renders a mixed list of level group headers and level entries, where each level appears as
 * either a grid cell or a linear row. getItemViewType maps each item to a LevelType ordinal.
 * onCreateViewHolder turns that ordinal back into the enum to choose a layout and holder.
 * onBindViewHolder casts the item according to the holder's type. Both level holders report taps
 * to the single listener set through setListener.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.event.ListItem
import com.melaleuca.android.R
import com.evrinex.core.newlevel.model.LevelItem
import levelui.CircularLevelViewHolder
import levelui.HeaderViewHolder
import levelui.LinearLevelViewHolder

class LevelListAdapter :
    ListAdapter<ListItem, RecyclerView.ViewHolder>(ListItemDiffCallback()) {

    /**
     * This stays null until setListener is called, and taps made before then are dropped.
     */
    private var listener: ((LevelItem) -> Unit)? = null
    fun setListener(listener: (LevelItem) -> Unit) {
        this.listener = listener
    }

    private fun notifyGridLevelClicked(item: LevelItem) {
        listener?.invoke(item)
    }

    private fun notifyLinearLevelClicked(item: LevelItem) {
        listener?.invoke(item)
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is ListItem.Header -> LevelType.HEADER.ordinal
            is ListItem.Level -> {
                with(item) {
                    // isGridItem is decided per item, so grid and linear levels can sit in the
                    // same list.
                    if (isGridItem) LevelType.LEVEL_GRID.ordinal else LevelType.LEVEL_LINEAR.ordinal
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below hold because each holder type is only created for the view type that
        // getItemViewType reported for the item at that position.
        if (holder is HeaderViewHolder) {
            holder.bindHeader(getItem(position) as ListItem.Header)
        } else if (holder is LinearLevelViewHolder) {
            holder.bindLevel((getItem(position) as ListItem.Level).levelItem)
        } else if (holder is CircularLevelViewHolder) {
            holder.bindLevel((getItem(position) as ListItem.Level).levelItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // entries[viewType] reverses the ordinal from getItemViewType. The when is exhaustive, so
        // adding a LevelType constant needs a new branch here.
        return when (LevelType.entries[viewType]) {
            LevelType.HEADER -> HeaderViewHolder(
                inflater.inflate(
                    R.layout.item_level_group_header,
                    parent,
                    false
                )
            )

            LevelType.LEVEL_GRID -> CircularLevelViewHolder(
                inflater.inflate(
                    R.layout.item_level_grid,
                    parent,
                    false
                ), ::notifyGridLevelClicked
            )

            LevelType.LEVEL_LINEAR -> LinearLevelViewHolder(
                inflater.inflate(
                    R.layout.item_level_linear,
                    parent,
                    false
                ), ::notifyLinearLevelClicked
            )
        }
    }

    /**
     * Declaration order fixes the view type numbers: HEADER is 0, LEVEL_GRID is 1 and LEVEL_LINEAR
     * is 2.
     */
    enum class LevelType { HEADER, LEVEL_GRID, LEVEL_LINEAR }
}
