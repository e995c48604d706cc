/*
 * Two Kpi entries count as the same row when their type matches, and as unchanged when they are
 * equal.
 */
package app.profile.edit

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.profile.model.Kpi

class KpiDiffCallback : DiffUtil.ItemCallback<Kpi>() {

    override fun areItemsTheSame(oldItem: Kpi, newItem: Kpi): Boolean =
        oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: Kpi, newItem: Kpi): Boolean =
        oldItem == newItem

}
