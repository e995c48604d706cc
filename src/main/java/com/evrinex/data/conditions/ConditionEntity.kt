/*
 * Maps a condition record with nullable snake_case fields to the domain Condition. Only
 * is_fulfilled gets a default, with null becoming false; every other field passes through as is.
 */
package com.evrinex.data.conditions

import com.evrinex.core.conditions.Condition

data class ConditionEntity(
    val description: String?,
    val is_fulfilled: Boolean?,
    val progress: Int?,
    val expected_value: Any?,
    val current_value: Any?
) {
    fun toModel() = Condition(
        description = description,
        isFulfilled = is_fulfilled ?: false,
        progress = progress,
        expectedValue = expected_value,
        currentValue = current_value
    )
}
