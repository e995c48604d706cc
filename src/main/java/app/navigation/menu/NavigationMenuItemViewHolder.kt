/*
 * Binds a drawer row for a screen entry. It loads the active or normal remote icon depending on
 * selection, dims the icon and title when the row is unselected, and reports clicks with the
 * position and selection state. The visible flag toggles only the title.
 */
package app.navigation.menu

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MenuItemBinding
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import menu.MenuItem.ScreenMenuItem

class NavigationMenuItemViewHolder(
    itemView: View,
    private val onMenuItemClick: (position: Int, fromMenu: Boolean) -> Unit
) : BaseMenuViewHolder(itemView) {

    private val binding: MenuItemBinding = MenuItemBinding.bind(itemView)

    fun bindMenuItem(navigationMenuItem: ScreenMenuItem, visible: Boolean) {
        val item = navigationMenuItem.navigationItem
        binding.root.setBackgroundColor(menuBackgroundColor)

        val menuTitle = binding.menuTitle
        setMenuTitleColor(menuTitle, navigationMenuItem.isSelected)

        binding.parentContainer.setOnClickListener {
            notifyItemClick(navigationMenuItem, it)
        }

        // Selected rows use iconActive and others use icon; the URL is loaded at the icon view's
        // layout-param size.
        val imageUrl = if (navigationMenuItem.isSelected) {
            item.iconActive
        } else {
            item.icon
        }

        loadThumborImage(
            imageUrl,
            binding.menuIcon,
            binding.menuIcon.layoutParams.width,
            binding.menuIcon.layoutParams.height
        )

        // Selection state sets the alpha: 255 when selected, 153 when not.
        setMenuIconAlpha(binding.menuIcon, navigationMenuItem.isSelected)

        menuTitle.text = item.title
        menuTitle.isVisible = visible
    }

    private fun notifyItemClick(navigationMenuItem: ScreenMenuItem, view: View) {
        // Guards against NO_POSITION when the holder is detached from adapter data.
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            onMenuItemClick.invoke(bindingAdapterPosition, navigationMenuItem.isSelected)
        }
    }
}
