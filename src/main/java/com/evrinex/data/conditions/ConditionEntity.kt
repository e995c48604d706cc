package com.evrinex.data.conditions

import com.evrinex.core.conditions.Condition

data class ConditionEntity(
    val description: String?,
    val is_fulfilled: Boolean?,
    val progress: Int?,
    val expected_value: Any?,
    val current_value: Any?
) {
    /**
     * A missing is_fulfilled counts as not fulfilled. Progress and both values stay nullable and
     * untyped, exactly as received.
     */
    fun toModel() = Condition(
        description = description,
        is_fulfilled = is_fulfilled ?: false,
        progress = progress,
        expected_value = expected_value,
        current_value = current_value
    )
}
