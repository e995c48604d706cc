/*
 * Tells RecyclerView's DiffUtil how to compare CircleWidgetAttributeItem entries: matching dates
 * mark the same row, and equals decides whether that row needs rebinding.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.widget.model.CircleWidgetAttributeItem

class CircleAttributeDiffCallback : DiffUtil.ItemCallback<CircleWidgetAttributeItem>() {
    /**
     * Items sharing a date are treated as one row.
     */
    override fun areItemsTheSame(
        oldItem: CircleWidgetAttributeItem,
        newItem: CircleWidgetAttributeItem
    ): Boolean = oldItem.date == newItem.date

    /**
     * Called only for pairs that areItemsTheSame matched, and relies on the item's equals.
     */
    override fun areContentsTheSame(
        oldItem: CircleWidgetAttributeItem,
        newItem: CircleWidgetAttributeItem
    ): Boolean = oldItem == newItem
}
