/*
 * Compares order history rows for the list adapter's diffing: rows are the same item by plain
 * equality unless the old row is a loader, and their contents match when the order numbers match.
 */
package app.orders

import androidx.recyclerview.widget.DiffUtil
import app.orders.history.OrderHistoryItem

class OrderDiffCallback : DiffUtil.ItemCallback<OrderHistoryItem>() {

    override fun areItemsTheSame(
        oldItem: OrderHistoryItem,
        newItem: OrderHistoryItem
    ): Boolean {
        // A loader item never counts as the same item
        return if (oldItem.isLoader) false else oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: OrderHistoryItem,
        newItem: OrderHistoryItem
    ): Boolean {
        return oldItem.order?.orderNumber == newItem.order?.orderNumber
    }

    override fun getChangePayload(
        oldItem: OrderHistoryItem,
        newItem: OrderHistoryItem
    ): Any {
        // The whole new item is the payload, which the adapter's three-argument onBindViewHolder
        // checks for and binds from.
        return newItem
    }
}
