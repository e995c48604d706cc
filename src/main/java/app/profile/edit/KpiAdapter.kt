/*
 * Shows a list of Kpi entries in a RecyclerView; submitted lists are diffed with KpiDiffCallback,
 * so only changed rows rebind.
 */
package app.profile.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melaleuca.android.R
import com.evrinex.core.profile.model.Kpi

class KpiAdapter : ListAdapter<Kpi, KpiViewHolder>(KpiDiffCallback()) {

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KpiViewHolder =
        KpiViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_kpi, parent, false))

    override fun onBindViewHolder(holder: KpiViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

}
