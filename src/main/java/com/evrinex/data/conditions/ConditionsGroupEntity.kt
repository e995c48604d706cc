/*
 * Converts a conditions-group record, whose fields may all be null, into the core ConditionsGroup
 * model.
 */
package com.evrinex.data.conditions

import com.evrinex.core.conditions.ConditionsGroup

data class ConditionsGroupEntity(
        val should_fulfill_additional_count: Int?,
        val is_fulfilled: Boolean?,
        val required_conditions: List<ConditionEntity>?,
        val additional_conditions: List<ConditionEntity>?
) {
    /**
     * A null is_fulfilled becomes false and null lists become empty, while
     * should_fulfill_additional_count passes through still nullable.
     */
    fun toModel() = ConditionsGroup(
            shouldFulfillAdditionalCount = should_fulfill_additional_count,
            isFulfilled = is_fulfilled ?: false,
            requiredConditions = required_conditions?.map { it.toModel() } ?: emptyList(),
            additionalConditions = additional_conditions?.map { it.toModel() } ?: emptyList()
    )
}
