package app.conditions

/**
 * Rows of a grouped list: either a section title or one group with its conditions.
 */
sealed class GroupListItem {
    data class Header(val title: String) : GroupListItem()
    data class Group(
        val index: Int,
        val count: Int,
        val isFulfilled: Boolean,
        val isRequired: Boolean,
        val conditionList: List<ConditionListItem>
    ) : GroupListItem()
}
