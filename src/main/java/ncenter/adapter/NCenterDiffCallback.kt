/*
 * Tells ListAdapter how to diff notification rows. Rows match when their notificationId values are
 * equal, and contents match on data equality. A Loader row never counts as unchanged, so a matched
 * loader is rebound on every update.
 */
package ncenter.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.ncenter.model.NCenterItem

internal class NCenterDiffCallback : DiffUtil.ItemCallback<NCenterItem>() {
    override fun areItemsTheSame(oldItem: NCenterItem, newItem: NCenterItem): Boolean {
        return isSameNotificationId(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: NCenterItem, newItem: NCenterItem): Boolean {
        return isSameContent(oldItem, newItem)
    }

    private fun isSameContent(oldItem: NCenterItem, newItem: NCenterItem): Boolean {
        // Forcing Loader rows unequal makes each submitted list rebind the loader, which calls
        // loadMore again.
        return oldItem == newItem && oldItem !is NCenterItem.Loader
    }

    private fun isSameNotificationId(oldItem: NCenterItem, newItem: NCenterItem): Boolean {
        return oldItem.notificationId == newItem.notificationId
    }

}
