/*
 * Row kinds for a conditions list: a titled header, or a condition with its required flag.
 */
package app.conditions

import com.evrinex.core.conditions.Condition

sealed class ConditionListItem {
    data class ConditionHeaderItem(val title: String) : ConditionListItem()
    data class ConditionItem(val isRequired: Boolean, val condition: Condition) : ConditionListItem()
}
