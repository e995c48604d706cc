/*
 * Lets DiffUtil match menu action items by actionId and redraw a matched row only when the two
 * items differ under equals.
 */
package app.menu.diff

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.evrinex.bundleTorvoVia.model.DLMenuActionItem

class MenuItemDiffCallback : DiffUtil.ItemCallback<DLMenuActionItem>() {
	override fun areItemsTheSame(oldItem: DLMenuActionItem, newItem: DLMenuActionItem): Boolean {
		return oldItem.actionId == newItem.actionId
	}

	override fun areContentsTheSame(oldItem: DLMenuActionItem, newItem: DLMenuActionItem): Boolean {
		return oldItem == newItem
	}
}
