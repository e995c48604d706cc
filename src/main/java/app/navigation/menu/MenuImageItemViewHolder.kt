/*
 * Binds a drawer row with a remote image and a title on the configured menu colors. The title
 * always uses the full item color, since this row has no inactive state.
 */
package app.navigation.menu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DrawerItemBinding
import com.evrinex.evrinex.core.common.utils.loadThumborImage
import menu.MenuItem.ScreenMenuItem

class MenuImageItemViewHolder(
    itemView: View,
    private val onMenuItemClick: (position: Int, fromMenu: Boolean) -> Unit
) : BaseMenuViewHolder(itemView) {

    private val binding: DrawerItemBinding = DrawerItemBinding.bind(itemView)

    fun bindImageItem(navigationMenuItem: ScreenMenuItem) {
        val item = navigationMenuItem.navigationItem
        // Requests the image at the view's width and height as given in its layout params.
        loadThumborImage(
            item.icon,
            binding.menuImage,
            binding.menuImage.layoutParams.width,
            binding.menuImage.layoutParams.height
        )
        binding.root.setBackgroundColor(menuBackgroundColor)
        binding.drawerText.setTextColor(menuItemsColor)

        binding.drawerText.text = item.title
        binding.container.setOnClickListener {
            notifyItemClick(it)
        }
    }

    private fun notifyItemClick(view: View) {
        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
            // Always reports true as the second argument, whatever the item's state.
            onMenuItemClick.invoke(bindingAdapterPosition, true)
        }
    }
}
