/*
 * Order states, each paired with a string key used for lookup.
 */
package com.evrinex.core.orders.model

enum class OrderStatus(val key: String) {
    NEW("New"),
    SHIPPED("Shipped"),
    PENDING("Pending"),
    RETURNED("Returned"),
    CANCELLED("Cancelled"),
    NON_SHIPPABLE("NonShippable"),
    LOADED("Loaded"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Matching ignores case, so "shipped" gives SHIPPED, while null or unmatched keys give
         * UNKNOWN.
         */
        fun fromKey(key: String?): OrderStatus = values().firstOrNull { it.key.equals(key, true) } ?: UNKNOWN
    }
}
