/*
 * Order data as parsed from JSON, with snake_case fields matching the response keys, plus its
 * conversion to the core Order model.
 */
package com.evrinex.data.orders.entity

import com.evrinex.core.orders.model.Order
import com.evrinex.core.orders.model.OrderProduct
import com.evrinex.core.orders.model.OrderStatus

/**
 * Every field except show_points may be null, because the server can omit it.
 */
data class OrderEntity(
    val order_number: String?,
    val order_status: String?,
    val order_status_display: String?,
    val order_sub_type: String?,
    val order_date_formatted: String?,
    val total_points: Int?,
    val member_savings: String?,
    val order_total: String?,
    val loyal_shopping_dollars_earned: String?,
    val loyal_shopping_dollars_used: String?,
    val number_of_items: Int?,
    val order_items: List<OrderProductEntity>?,
    val show_points: Boolean
) {
    /**
     * Missing strings become "", missing counts and points become 0, and missing items become an
     * empty list, so the model holds no nulls. The status key is passed to OrderStatus.fromKey,
     * even when it is null.
     */
    fun toModel() = Order(
        orderNumber = order_number ?: "",
        orderStatus = OrderStatus.fromKey(order_status),
        orderStatusDisplay = order_status_display ?: "",
        orderSubType = order_sub_type ?: "",
        orderDate = order_date_formatted ?: "",
        totalPoints = total_points ?: 0,
        memberSavings = member_savings ?: "",
        orderTotal = order_total ?: "",
        loyalShoppingDollarsEarned = loyal_shopping_dollars_earned ?: "",
        loyalShoppingDollarsUsed = loyal_shopping_dollars_used ?: "",
        numberOfItems = number_of_items ?: 0,
        orderProducts = order_items?.map { it.toModel() } ?: emptyList<OrderProduct>(),
        showPoints = show_points
    )
}
