/*
 * Data-layer record for one widget attribute and its progress data, converted to the core
 * WidgetAttributeItem by toModel. Each icon is converted through its own toModel when present. All
 * other fields are copied unchanged, so a null stays null.
 */
package com.evrinex.data.widget.entity

import com.evrinex.core.widget.model.WidgetAttributeItem
import com.evrinex.data.upload.refactor.entity.RWFileEntity

/**
 * progressGoalAchieved and sortOrder are required. showInProgressStatus defaults to false when it
 * is not supplied. The progress value has separate nullable Int and Float fields.
 */
data class WidgetAttributeItemEntity(
    val title: String?,
    val dataAttributeIcon: RWFileEntity?,
    val dataAttributeIconAchieved: RWFileEntity?,
    val progressGoalAchieved: Boolean,
    val progressGoal: Float?,
    val dataAttributeName: String?,
    val dataAttributeType: String?,
    val dataAttributeValue: String?,
    val dataAttributeValueType: String?,
    val progressDataAttributeValueInt: Int?,
    val progressDataAttributeValueFloat: Float?,
    val sortOrder: Int,
    val showInProgressStatus: Boolean = false
) {
    fun toModel(): WidgetAttributeItem {
        // No sorting by sortOrder happens here; the value is only carried across to the model.
        return WidgetAttributeItem(
            title = title,
            dataAttributeIcon = dataAttributeIcon?.toModel(),
            dataAttributeIconAchieved = dataAttributeIconAchieved?.toModel(),
            progressGoalAchieved = progressGoalAchieved,
            progressGoal = progressGoal,
            dataAttributeName = dataAttributeName,
            dataAttributeType = dataAttributeType,
            dataAttributeValue = dataAttributeValue,
            dataAttributeValueType = dataAttributeValueType,
            progressDataAttributeValueInt = progressDataAttributeValueInt,
            progressDataAttributeValueFloat = progressDataAttributeValueFloat,
            sortOrder = sortOrder,
            showInProgressStatus = showInProgressStatus
        )
    }
}
