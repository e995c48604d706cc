/*
 * Wraps an order as a regular, non-loader order history item.
 */
package app.orders.history

import com.evrinex.core.orders.model.Order

fun Order.toOrderHistoryItem() = OrderHistoryItem(this, false)
