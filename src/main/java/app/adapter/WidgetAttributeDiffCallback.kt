/*
 * Diffs widget attribute items: items with equal titles count as the same row, and any difference
 * by equals rebinds it. Duplicate titles are treated as one row.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil

import com.evrinex.core.widget.model.WidgetAttributeItem

internal class WidgetAttributeDiffCallback : DiffUtil.ItemCallback<WidgetAttributeItem>() {
    override fun areItemsTheSame(oldItem: WidgetAttributeItem, newItem: WidgetAttributeItem): Boolean {
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(oldItem: WidgetAttributeItem, newItem: WidgetAttributeItem): Boolean {
        return oldItem == newItem
    }
}
