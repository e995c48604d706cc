/*
 * Converts a conditions payload to the domain Conditions, mapping each required and additional
 * group through its own toModel. A null group list becomes an empty list, while a null additional
 * count stays null.
 */
package com.evrinex.data.conditions

import com.evrinex.core.conditions.Conditions

data class ConditionsEntity(
    val should_fulfill_additional_count: Int?,
    val required_condition_groups: List<ConditionsGroupEntity>?,
    val additional_condition_groups: List<ConditionsGroupEntity>?
) {
    fun toModel() = Conditions(
        shouldFulfillAdditionalCount = should_fulfill_additional_count,
        requiredConditionGroups = required_condition_groups?.map { it.toModel() } ?: emptyList(),
        additionalConditionGroups = additional_condition_groups?.map { it.toModel() } ?: emptyList()
    )

}
