package com.evrinex.core.widget.model

import com.evrinex.core.upload.refactor.model.RWFile

/**
 * One month of a consecutive-months circle widget.
 */
data class CircleWidgetAttributeItem(
    val date: String?,
    val dataAttributeIcon: RWFile?,
    val dataAttributeIconAchieved: RWFile?,
    val progressGoal: Float?,
    val progressGoalAchieved: Boolean,
    val dataAttributeValue: Float?,
    val progressDataAttributeValueInt: Int,
    val progressDataAttributeValueFloat: Float?,
)
