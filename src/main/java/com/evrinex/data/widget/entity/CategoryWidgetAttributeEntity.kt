/*
 * Maps a category count to CategoryWidgetAttribute, replacing a null category or percent text with
 * an empty string.
 */
package com.evrinex.data.widget.entity

import com.evrinex.core.widget.model.CategoryWidgetAttribute

data class CategoryWidgetAttributeEntity(
    val category: String?,
    val amount: Int,
    val amount_percent: String?
) {
    fun toModel() = CategoryWidgetAttribute(category ?: "", amount, amount_percent ?: "")
}
