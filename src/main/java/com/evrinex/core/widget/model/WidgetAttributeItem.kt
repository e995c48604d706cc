/*
 * Holds one widget attribute's icons, name, type, value strings, Int or Float progress values and
 * sort position.
 */
package com.evrinex.core.widget.model

import com.evrinex.core.upload.refactor.model.RWFile

/**
 * Equality and copy cover every constructor field, and showInProgressStatus is false when omitted.
 */
data class WidgetAttributeItem(
    val title: String?,
    val dataAttributeIcon: RWFile?,
    val dataAttributeIconAchieved: RWFile?,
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
)
