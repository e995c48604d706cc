/*
 * Holds one attribute row as received and converts it to the AttributeData model, turning the text
 * type tag into an AttributeType.
 */
package com.evrinex.data.widget.entity

import com.evrinex.core.user.model.AttributeType
import com.evrinex.core.widget.model.AttributeData

data class AttributeDataEntity(
    val sort_order: Int,
    val data_attribute_value: Any?,
    val data_attribute_title: String?,
    val data_attribute_type: String?,
) {
    fun toModel() = AttributeData(
        sort_order,
        data_attribute_value,
        data_attribute_title,
        when (data_attribute_type) {
            "boolean" -> AttributeType.CUSTOM_ATTRIBUTE_TYPE_BOOLEAN
            "integer" -> AttributeType.CUSTOM_ATTRIBUTE_TYPE_INTEGER
            "float" -> AttributeType.CUSTOM_ATTRIBUTE_TYPE_FLOAT
            "text" -> AttributeType.CUSTOM_ATTRIBUTE_TYPE_TEXT
            "textarea" -> AttributeType.CUSTOM_ATTRIBUTE_TYPE_TEXT_AREA
            "date" -> AttributeType.CUSTOM_ATTRIBUTE_TYPE_DATE_PICKER
            "datetime" -> AttributeType.CUSTOM_ATTRIBUTE_TYPE_DATE_TIME_PICKER
            "link" -> AttributeType.CUSTOM_ATTRIBUTE_TYPE_URL
            "phone" -> AttributeType.CUSTOM_ATTRIBUTE_TYPE_TEL
            else -> AttributeType.UNKNOWN
        },
    )
}
