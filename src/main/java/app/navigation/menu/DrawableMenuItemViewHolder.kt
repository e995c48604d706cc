/*
 * Binds a drawer row whose icon comes from drawable resources. A selected row shows the active
 * icon, fully tinted. Other rows show a tinted icon faded to 60%. The title is colored and can be
 * hidden. Clicks report the adapter position and the item's selection state through the
 * constructor callback.
 */
package app.navigation.menu

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.srcAtopColorFilter
import app.ui.binding.MenuItemBinding
import menu.MenuItem.MoreMenuItem

class DrawableMenuItemViewHolder(
    itemView: View,
    private val onMenuItemClick: (position: Int, fromMenu: Boolean) -> Unit
) : BaseMenuViewHolder(itemView) {

    private val binding: MenuItemBinding = MenuItemBinding.bind(itemView)

    /**
     * The visible flag only controls the title; the icon is shown either way.
     */
    fun bindDrawableItem(navigationMenuItem: MoreMenuItem, visible: Boolean) {
        binding.root.setBackgroundColor(menuBackgroundColor)

        binding.parentContainer.setOnClickListener {
            notifyItemClick(navigationMenuItem, it)
        }

        if (navigationMenuItem.isSelected) {
            binding.menuIcon.setImageResource(navigationMenuItem.iconActive)
            binding.menuIcon.setColorFilter(menuItemsColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            var drawable: Drawable? = ContextCompat.getDrawable(itemView.context, navigationMenuItem.icon)
            // mutate() gives this holder its own drawable state, so the filter and alpha below do
            // not alter other users of the same resource drawable.
            drawable = drawable?.mutate()
            drawable?.colorFilter = menuItemsColor.srcAtopColorFilter()

            // 0.6 * 255 = 153.
            drawable?.setAlpha((INACTIVE_ALPHA * 255).toInt())
            binding.menuIcon.setImageDrawable(drawable)
        }
        val menuTitle = binding.menuTitle
        setMenuTitleColor(menuTitle, navigationMenuItem.isSelected)

        menuTitle.setText(navigationMenuItem.title)
        menuTitle.isVisible = visible
    }

    private fun notifyItemClick(navigationMenuItem: MoreMenuItem, view: View) {
        // Skips clicks while the holder has no adapter position, such as during removal.
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            onMenuItemClick.invoke(bindingAdapterPosition, navigationMenuItem.isSelected)
        }
    }

    companion object {
        private const val INACTIVE_ALPHA = 0.6f
    }
}
