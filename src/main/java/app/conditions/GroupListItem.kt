/*
 * Group list rows: a titled header, or a group holding its position, count, flags and nested
 * condition rows.
 */
package app.conditions

sealed class GroupListItem {
    data class HeaderItem(val title: String) : GroupListItem()
    data class GroupItem(
        val index: Int,
        val count: Int,
        val isFulfilled: Boolean,
        val isRequired: Boolean,
        val conditionList: List<ConditionListItem>
    ) : GroupListItem()
}
