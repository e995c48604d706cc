/*
 * Holds one dated progress entry for a circle widget and maps it to CircleWidgetAttributeItem in
 * the same field order, converting both icon file entities through their own toModel.
 */
package com.evrinex.data.widget.entity

import com.evrinex.core.widget.model.CircleWidgetAttributeItem
import com.evrinex.data.upload.refactor.entity.RWFileEntity

data class CircleWidgetAttributeItemEntity(
    val date: String?,
    val dataAttributeIcon: RWFileEntity?,
    val dataAttributeIconAchieved: RWFileEntity?,
    val progressGoal: Float?,
    val progressGoalAchieved: Boolean,
    val dataAttributeValue: Float?,
    val progressDataAttributeValueInt: Int,
    val progressDataAttributeValueFloat: Float?
) {
    fun toModel(): CircleWidgetAttributeItem = CircleWidgetAttributeItem(
        date,
        dataAttributeIcon?.toModel(),
        dataAttributeIconAchieved?.toModel(),
        progressGoal,
        progressGoalAchieved,
        dataAttributeValue,
        progressDataAttributeValueInt,
        progressDataAttributeValueFloat
    )
}
