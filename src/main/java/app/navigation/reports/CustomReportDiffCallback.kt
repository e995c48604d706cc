/*
 * Lets DiffUtil match custom reports by uuid and treat a matched report as changed whenever equals
 * finds a difference.
 */
package app.navigation.reports

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.navigation.model.NavigationItem

internal class CustomReportDiffCallback : DiffUtil.ItemCallback<NavigationItem.CustomReport>() {
    override fun areItemsTheSame(
        oldItem: NavigationItem.CustomReport,
        newItem: NavigationItem.CustomReport
    ): Boolean {
        return oldItem.uuid == newItem.uuid
    }

    override fun areContentsTheSame(
        oldItem: NavigationItem.CustomReport,
        newItem: NavigationItem.CustomReport
    ): Boolean {
        return oldItem == newItem
    }
}
