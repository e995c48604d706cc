/*
 * Shows conditions in a RecyclerView as header rows and condition rows, each with its own layout
 * and holder. The item subtype is turned into a view-type ordinal, and the ordinal becomes the
 * enum again when the view is created. At bind time the holder class picks the cast.
 * ConditionDiffCallback does the diffing for submitted lists.
 */
package app.conditions.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.conditions.ConditionListItem
import viewholder.ConditionViewHolder
import viewholder.SimpleTextViewHolder
import com.melaleuca.android.R

internal class ConditionListAdapter :
    ListAdapter<ConditionListItem, RecyclerView.ViewHolder>(ConditionDiffCallback()) {

    enum class ConditionViewType {
        HEADER,
        CONDITION
    }

    override fun getItemViewType(position: Int): Int {
        // Ordinals here must match the entries lookup in onCreateViewHolder, so reordering the
        // enum changes both sides together.
        return when (getItem(position)) {
            is ConditionListItem.ConditionHeaderItem -> ConditionViewType.HEADER.ordinal
            is ConditionListItem.ConditionItem -> ConditionViewType.CONDITION.ordinal
        }
    }


    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A SimpleTextViewHolder only ever comes from the HEADER type and a ConditionViewHolder
        // only from CONDITION, which keeps these casts valid.
        when (holder) {
            is SimpleTextViewHolder -> holder.bindItem(
                getItem(position) as ConditionListItem.ConditionHeaderItem
            )

            is ConditionViewHolder -> {
                holder.bindItem(
                    getItem(position) as ConditionListItem.ConditionItem
                )
            }
        }
    }


    @Suppress("NAME_SHADOWING")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ConditionViewType.entries[viewType]) {
            ConditionViewType.HEADER -> SimpleTextViewHolder(
                inflater.inflate(
                    R.layout.item_condition_header,
                    parent,
                    false
                )
            )

            ConditionViewType.CONDITION -> ConditionViewHolder(
                inflater.inflate(R.layout.item_condition, parent, false)
            )
        }
    }
}
