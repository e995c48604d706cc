/*
 * Tells DiffUtil how to compare CategoryWidgetAttribute entries: two entries are the same item
 * only when fully equal, and their contents count as unchanged when the category matches.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.widget.model.CategoryWidgetAttribute

internal class CategoryAttributeDiffCallback : DiffUtil.ItemCallback<CategoryWidgetAttribute>() {
    override fun areItemsTheSame(
        oldItem: CategoryWidgetAttribute,
        newItem: CategoryWidgetAttribute
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: CategoryWidgetAttribute,
        newItem: CategoryWidgetAttribute
    ): Boolean = oldItem.category == newItem.category

    /**
     * The new item itself is the payload, so a partial rebind gets the whole updated attribute
     * rather than a field-level delta.
     */
    override fun getChangePayload(
        oldItem: CategoryWidgetAttribute,
        newItem: CategoryWidgetAttribute
    ): Any = newItem
}
