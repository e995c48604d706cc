/*
 * Request body for logging an activity; every field is optional and nullable.
 */
package com.evrinex.data.torvefen.entity

data class ActivityLogBodyEntity(
    val communication_method: String? = null,
    val digital_library_item: Long? = null,
    val sales_script: String? = null,
    val to_do: String? = null
)
