/*
 * Shows the group list in a RecyclerView, giving header rows and group rows their own layout and
 * view holder. getItemViewType turns each item's subtype into an enum ordinal, and
 * onCreateViewHolder turns that ordinal back into the enum to pick the layout. onBindViewHolder
 * then dispatches on the holder class to cast the item and bind it.
 */
package app.conditions.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.conditions.GroupListItem
import viewholder.ChoiceViewHolder
import viewholder.TextItemViewHolder
import com.melaleuca.android.R

internal class ConditionGroupListAdapter :
    ListAdapter<GroupListItem, RecyclerView.ViewHolder>(ConditionGroupDiffCallback()) {

    enum class ConditionGroupViewType {
        HEADER,
        GROUP
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so a new GroupListItem subtype will not compile until it
        // gets a view type here.
        return when (getItem(position)) {
            is GroupListItem.HeaderItem -> ConditionGroupViewType.HEADER.ordinal
            is GroupListItem.GroupItem -> ConditionGroupViewType.GROUP.ordinal
        }
    }


    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because each holder class is created for exactly one item subtype, and a
        // holder of any other class is left unbound.
        when (holder) {
            is TextItemViewHolder -> holder.bindItem(
                getItem(position) as GroupListItem.HeaderItem
            )

            is ChoiceViewHolder -> {
                holder.bindItem(
                    getItem(position) as GroupListItem.GroupItem
                )
            }
        }
    }


    @Suppress("NAME_SHADOWING")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ConditionGroupViewType.entries[viewType]) {
            ConditionGroupViewType.HEADER -> TextItemViewHolder(
                inflater.inflate(
                    R.layout.item_condition_group_header,
                    parent,
                    false
                )
            )

            ConditionGroupViewType.GROUP -> ChoiceViewHolder(
                inflater.inflate(
                    R.layout.item_conditions_group,
                    parent,
                    false
                )
            )
        }
    }
}
