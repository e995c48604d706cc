/*
 * Tells DiffUtil when two dashboard user states are the same row: users match by userId, and the
 * Empty state matches only another Empty.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import app.ui.event.UserState

class DashboardItemDiffCallback2 : DiffUtil.ItemCallback<UserState>() {
    override fun areItemsTheSame(oldItem: UserState, newItem: UserState): Boolean = isSameItem(oldItem, newItem)

    override fun areContentsTheSame(oldItem: UserState, newItem: UserState): Boolean = hasSameContent(oldItem, newItem)

    private fun hasSameContent(
        oldItem: UserState,
        newItem: UserState,
    ): Boolean = oldItem == newItem

    private fun isSameItem(
        oldItem: UserState,
        newItem: UserState,
    ): Boolean {
        // A User and an Empty never match, so swapping one for the other is a remove plus an
        // insert.
        val sameUserId =
            oldItem is UserState.User && newItem is UserState.User && oldItem.dashboardUser.userId == newItem.dashboardUser.userId
        val bothEmpty =
            oldItem is UserState.Empty && newItem is UserState.Empty
        return sameUserId || bothEmpty
    }
}
