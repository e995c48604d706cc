/*
 * Tells DiffUtil how to compare order products, and hands the new product to the adapter as the
 * change payload for a partial rebind.
 */
package app.orders

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.orders.model.OrderProduct

class OrderProductDiffCallback : DiffUtil.ItemCallback<OrderProduct>() {

    /**
     * Name and price together identify a row, so a price change counts as a different item rather
     * than an update.
     */
    override fun areItemsTheSame(oldItem: OrderProduct, newItem: OrderProduct): Boolean {
        return oldItem.productName == newItem.productName && oldItem.price == newItem.price
    }

    override fun areContentsTheSame(oldItem: OrderProduct, newItem: OrderProduct): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: OrderProduct, newItem: OrderProduct): OrderProduct {
        return newItem
    }
}
