/*
 * Tells ListAdapter's diff how menu items match. Two items count as the same only when they are
 * fully equal, and their contents match when uuid, selection and title-enabled state all agree.
 */
package app.navigation

import androidx.recyclerview.widget.DiffUtil
import menu.MenuItem

class NavigationMenuDiffCallback : DiffUtil.ItemCallback<MenuItem>() {
    override fun areItemsTheSame(
            oldItem: MenuItem,
            newItem: MenuItem,
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
            oldItem: MenuItem,
            newItem: MenuItem,
    ): Boolean {
        return oldItem.uuid == newItem.uuid
                && oldItem.isSelected == newItem.isSelected
                && oldItem.isTitleEnabled == newItem.isTitleEnabled
    }
}
