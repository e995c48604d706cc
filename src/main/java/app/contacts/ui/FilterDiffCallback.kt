/*
 * Matches Selectable items by id and compares them by equals, flagging selection changes with a
 * payload.
 */
package app.contacts.ui

import androidx.recyclerview.widget.DiffUtil
import torvefen.state.Selectable

class FilterDiffCallback : DiffUtil.ItemCallback<Selectable>() {
    override fun areContentsTheSame(oldItem: Selectable, newItem: Selectable): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Selectable, newItem: Selectable): Boolean {
        return oldItem.id == newItem.id
    }

    override fun getChangePayload(oldItem: Selectable, newItem: Selectable): Any? {
        // FilterOptionsAdapter matches this string to repaint only the checkbox instead of
        // rebinding.
        return if (oldItem.isSelected != newItem.isSelected) "KEY_UPDATE_CHECK" else null
    }
}
