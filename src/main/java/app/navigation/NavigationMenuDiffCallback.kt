package app.navigation

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.evrinex.core.navigation.NavigationMenuItem

class NavigationMenuDiffCallback : DiffUtil.ItemCallback<NavigationMenuItem>() {
    override fun areItemsTheSame(
            oldItem: NavigationMenuItem,
            newItem: NavigationMenuItem,
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
            oldItem: NavigationMenuItem,
            newItem: NavigationMenuItem,
    ): Boolean {
        return oldItem.uuid == newItem.uuid
                && oldItem.selected == newItem.selected
                && oldItem.enabled == newItem.enabled
    }
}
