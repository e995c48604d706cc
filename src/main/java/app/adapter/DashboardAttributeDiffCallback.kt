/*
 * Matches DashboardAttribute entries across list updates for DiffUtil, treating them as the same
 * item by full equality and as having the same contents by id.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.dashboard.model.DashboardAttribute

class DashboardAttributeDiffCallback : DiffUtil.ItemCallback<DashboardAttribute>() {

    override fun areItemsTheSame(oldItem: DashboardAttribute, newItem: DashboardAttribute): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: DashboardAttribute, newItem: DashboardAttribute): Boolean {
        return oldItem.id == newItem.id
    }
}
