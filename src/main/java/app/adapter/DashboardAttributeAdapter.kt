/*
 * Lists dashboard attributes in a single holder type and forwards each row's click, carrying its
 * attribute, to the callback given to the constructor.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melaleuca.android.R
import com.evrinex.core.dashboard.model.DashboardAttribute
import dashboard.viewholder.DashboardAttributeViewHolder

class DashboardAttributeAdapter(
    private val onAttributeClick: (DashboardAttribute) -> Unit,
) : ListAdapter<DashboardAttribute, RecyclerView.ViewHolder>(DashboardAttributeDiffCallback()) {

    /**
     * The cast holds because onCreateViewHolder only ever creates DashboardAttributeViewHolder.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        (holder as DashboardAttributeViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // The lambda calls dispatchAttributeClick when the click happens, so every holder reports
        // through the same adapter callback.
        return DashboardAttributeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_attribute, parent, false)
        ) { attribute -> dispatchAttributeClick(attribute) }
    }

    private fun dispatchAttributeClick(attribute: DashboardAttribute) {
        onAttributeClick(attribute)
    }
}
