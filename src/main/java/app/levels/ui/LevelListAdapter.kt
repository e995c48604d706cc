/*
 * Shows LevelItem entries in a RecyclerView, inflating item_related_level for each holder and
 * diffing lists with LevelItemDiffCallback; each position is bound through bindLevel.
 */
package app.levels.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melaleuca.android.R
import com.evrinex.core.newlevel.model.LevelItem
import levelui.BaseLevelViewHolder

class LevelListAdapter :
    ListAdapter<LevelItem, BaseLevelViewHolder>(LevelItemDiffCallback()) {

    private var clickListener: ((LevelItem) -> Unit)? = null

    fun setOnItemClickListener(listener: (LevelItem) -> Unit) {
        clickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseLevelViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_related_level, parent, false)
        // The lambda reads clickListener at click time, so a listener set after holders exist
        // still applies.
        return LevelViewHolder(itemView) { clickListener?.invoke(it) }
    }

    override fun onBindViewHolder(holder: BaseLevelViewHolder, position: Int) {
        holder.bindLevel(getItem(position))
    }
}
