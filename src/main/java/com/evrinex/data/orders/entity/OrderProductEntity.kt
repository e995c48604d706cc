/*
 * One line item of an order as parsed from JSON.
 */
package com.evrinex.data.orders.entity

import com.evrinex.core.orders.model.OrderProduct

data class OrderProductEntity(
    val product_image_url: String?,
    val sku: String?,
    val product_name: String?,
    val quantity: Int?,
    val points: Int?,
    val price: String?
) {
    /**
     * Replaces missing text with "" and missing quantity or points with 0.
     */
    fun toModel() = OrderProduct(
        productImageUrl = product_image_url ?: "",
        sku = sku ?: "",
        productName = product_name ?: "",
        quantity = quantity ?: 0,
        points = points ?: 0,
        price = price ?: ""
    )
}
