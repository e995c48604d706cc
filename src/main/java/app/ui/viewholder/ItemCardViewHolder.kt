/*
 * Shows a library item as a bubble card with its name and sales script, tinted with the colour
 * scheme's primary colour. The colour is applied once in init because it depends only on the
 * scheme given at construction. bind refreshes the text, menu visibility and click handlers for
 * each item. The menu icon reports the library item with menu position 2, and row taps pass the
 * whole model.
 */
package app.ui.viewholder

import android.content.res.ColorStateList
import android.view.View
import com.evrinex.core.torvovia.model.TorvoViaItem
import app.ui.binding.ChatBubbleBinding
import app.menu.BoundItemViewHolder
import app.torvovia.ui.TorvoViaItemUiModel
import app.extensions.setTint
import app.config.ColorScheme
import app.deeplink.setSafeClickListener

class ItemCardViewHolder(
    itemView: View,
    colorScheme: ColorScheme,
    private val onDigitalItemClicked: (TorvoViaItemUiModel) -> Unit,
    private val onMenuClick: (libraryItem: TorvoViaItem, menuPosition: Int) -> Unit
) : BoundItemViewHolder(itemView) {

    private val binding: ChatBubbleBinding = ChatBubbleBinding.bind(itemView)

    init {
        binding.bubbleCard.setCardBackgroundColor(ColorStateList.valueOf(colorScheme.primaryColor))
        binding.notchIcon.setTint(colorScheme.primaryColor)
    }

    override fun bind(item: TorvoViaItemUiModel) {
        super.bind(item)
        val libraryItem = item.libraryItem

        binding.titleText.text = libraryItem.name
        binding.scriptText.text = libraryItem.salesScript

        binding.menuIcon.visibility = if (item.isIconMenuMoreVisible) View.VISIBLE else View.GONE
        binding.menuIcon.setSafeClickListener { onMenuClick.invoke(libraryItem, 2) }
        binding.root.setSafeClickListener { onDigitalItemClicked(item) }
    }

}
