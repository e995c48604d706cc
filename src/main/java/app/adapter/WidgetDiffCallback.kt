/*
 * Diffs widgets by id for identity and by full equality for contents.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.widget.model.Widget

internal class WidgetDiffCallback : DiffUtil.ItemCallback<Widget>() {
    override fun areItemsTheSame(oldItem: Widget, newItem: Widget): Boolean = hasSameId(oldItem, newItem)

    override fun areContentsTheSame(oldItem: Widget, newItem: Widget): Boolean = isSameItem(oldItem, newItem)

    override fun getChangePayload(oldItem: Widget, newItem: Widget): Any = buildChangePayload(oldItem, newItem)

    private fun isSameItem(oldItem: Widget, newItem: Widget): Boolean = oldItem == newItem

    private fun hasSameId(oldItem: Widget, newItem: Widget): Boolean = oldItem.id == newItem.id

    /**
     * The payload is the new widget itself, so a partial rebind receives the updated item instead
     * of the null payload DiffUtil uses by default.
     */
    private fun buildChangePayload(oldItem: Widget, newItem: Widget): Any = newItem
}
