/*
 * Pairs an optional order with a flag marking a loading row.
 */
package app.orders.history

import com.evrinex.core.orders.model.Order

data class OrderHistoryItem(
        val order: Order? = null,
        val isLoader: Boolean = false
)
