/*
 * Fills one KPI row with its value, its tooltip text and its icon.
 */
package app.profile.edit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.KpiItemBinding
import com.evrinex.core.profile.model.Kpi
import com.evrinex.evrinex.core.common.utils.loadThumborImage

class KpiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = KpiItemBinding.bind(itemView)

    fun bind(kpi: Kpi) = binding.run {
        count.text = kpi.value
        title.text = kpi.tooltip
        // The icon image is requested at the width and height from the icon view's layout params.
        loadThumborImage(
            kpi.icon,
            icon,
            icon.layoutParams.width,
            icon.layoutParams.height
        )
    }

}
