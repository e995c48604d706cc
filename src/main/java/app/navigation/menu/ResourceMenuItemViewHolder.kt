/*
 * Binds the logout row from local resources. The icon is tinted with the menu item color through
 * srcAtopColorFilter, the title uses that color at full strength, and the divider is hidden.
 */
package app.navigation.menu

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.srcAtopColorFilter
import app.ui.binding.DrawerItemBinding
import menu.MenuItem.LogoutMenuItem

class ResourceMenuItemViewHolder(
    itemView: View,
    private val onMenuItemClick: (position: Int, fromMenu: Boolean) -> Unit
) : BaseMenuViewHolder(itemView) {

    private val binding: DrawerItemBinding = DrawerItemBinding.bind(itemView)

    fun bindResourceItem(navigationMenuItem: LogoutMenuItem) {
        binding.root.setBackgroundColor(menuBackgroundColor)

        // The divider is hidden on every bind, so a recycled view never shows it here.
        binding.divider.isVisible = false
        binding.menuImage.setImageResource(navigationMenuItem.icon)
        binding.menuImage.colorFilter = menuItemsColor.srcAtopColorFilter()
        binding.drawerText.setTextColor(menuItemsColor)

        binding.drawerText.setText(navigationMenuItem.title)
        binding.container.setOnClickListener {
            notifyItemClick(it)
        }
    }

    private fun notifyItemClick(view: View) {
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            // Always passes true, unlike the drawable and screen rows, which pass the selection
            // state.
            onMenuItemClick.invoke(bindingAdapterPosition, true)
        }
    }
}
