/*
 * Binds a non-interactive spacer row: it paints the configured menu background, turns off click
 * and focus on the container, and hides the divider view.
 */
package app.navigation.menu

import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.DrawerItemBinding

class DividerViewHolder(itemView: View) : BaseMenuViewHolder(itemView) {

    private val binding: DrawerItemBinding = DrawerItemBinding.bind(itemView)

    fun bindDivider() {
        binding.root.setBackgroundColor(menuBackgroundColor)
        binding.container.isClickable = false
        binding.container.isFocusable = false
        binding.divider.isVisible = false
    }
}
