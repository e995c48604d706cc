/*
 * Flattens a Conditions tree into screen rows: an optional top HeaderItem, one GroupItem per
 * required group, then, unless the additional count is exactly zero, a second HeaderItem and one
 * GroupItem per additional group. buildItems drives the pass and calls buildGroup for each group,
 * which nests that group's own headers and condition rows inside its GroupItem. Label text comes
 * from TranslationsManager, mostly through buildCountLabel.
 */
package app.condition

import app.conditions.ConditionListItem
import app.conditions.ConditionListItem.ConditionHeaderItem
import app.conditions.ConditionListItem.ConditionItem
import app.conditions.GroupListItem
import app.conditions.GroupListItem.GroupItem
import app.conditions.GroupListItem.HeaderItem
import com.melaleuca.android.R
import com.evrinex.core.conditions.Condition
import com.evrinex.core.conditions.Conditions
import com.evrinex.core.conditions.ConditionsGroup
import com.evrinex.data.translate.manager.TranslationsManager

class ConditionItemsMapper(private val translationsManager: TranslationsManager) {
    private fun buildGroup(
        group: ConditionsGroup,
        order: Int,
        isRequired: Boolean,
    ): GroupItem {
        val items = mutableListOf<ConditionListItem>()

        // A null count passes this check too, so the header appears whenever the count is not
        // exactly zero and there is at least one required condition.
        if (group.shouldFulfillAdditionalCount != 0) {
            if (group.requiredConditions.isNotEmpty()) {
                items.add(
                    ConditionHeaderItem(
                        title = translationsManager.getTranslationValueByKey(R.string.label_the_following),
                    ),
                )
            }
        }

        items.addAll(group.requiredConditions.toConditionItems(isRequired = true))

        if (group.additionalConditions.isNotEmpty()) {
            if (group.shouldFulfillAdditionalCount != 0) {
                // With no required conditions the plain count key is chosen, otherwise the
                // and-count key, because the additional rows then follow the required ones; a null
                // count is passed as 0.
                items.add(
                    ConditionHeaderItem(
                        title = buildCountLabel(
                            count = group.shouldFulfillAdditionalCount ?: 0,
                            isHeader = group.requiredConditions.isEmpty(),
                            isMain = true,
                        ),
                    ),
                )
            }

            items.addAll(group.additionalConditions.toConditionItems(isRequired = false))
        }

        return GroupItem(
            index = order,
            count = group.shouldFulfillAdditionalCount ?: 0,
            isFulfilled = group.isFulfilled,
            isRequired = isRequired,
            conditionList = items,
        )
    }

    private fun List<Condition>.toConditionItems(isRequired: Boolean): List<ConditionListItem> = map { ConditionItem(isRequired = isRequired, condition = it) }

    /**
     * isMain picks one of the two count-of-the-following keys, and isHeader then decides between
     * them; with isMain false, a zero count selects the key that takes no count argument.
     */
    private fun buildCountLabel(
        count: Int,
        isHeader: Boolean,
        isMain: Boolean,
    ): String {
        return if (isMain) {
            if (isHeader) {
                translationsManager.getTranslatedValue(R.string.label_count_of_the_following, count)
            } else {
                translationsManager.getTranslatedValue(R.string.label_and_count_of_the_following, count)
            }
        } else {
            if (count == 0) {
                translationsManager.getTranslationValueByKey(R.string.label_complete_the_following)
            } else {
                translationsManager.getTranslatedValue(R.string.label_complete_count_of_the_following, count)
            }
        }
    }

    /**
     * Builds a flat list of [GroupListItem]s.
     *
     * @param conditions source [Conditions] containing subgroups.
     * @return a flat list of [GroupListItem]s.
     */
    fun buildItems(conditions: Conditions): List<GroupListItem> {
        val result = mutableListOf<GroupListItem>()

        // Both flags are true when their list is empty, so requiredConditions means there are no
        // required groups.
        val requiredConditions = conditions.requiredConditionGroups.isEmpty()
        val additionalConditions = conditions.additionalConditionGroups.isEmpty()
        if (!requiredConditions) { // if no required condition, skip empty header for mandatory conditions
            // The top header carries the count only when there are no additional groups: required
            // groups, count 2 and no additional groups give the complete-count label with 2, while
            // any additional groups force 0 and the plain complete label.
            val count = if (additionalConditions) conditions.shouldFulfillAdditionalCount ?: 0
            else 0
            result.add(
                HeaderItem(
                    title = buildCountLabel(
                        count = count,
                        isHeader = false,
                        isMain = false,
                    ),
                ),
            )
        }

        // Numbering continues across both group kinds: two required groups get 1 and 2, and the
        // first additional group gets 3.
        var order = 1
        conditions.requiredConditionGroups.forEach { group ->
            result += buildGroup(group, order++, isRequired = true)
        }

        // A null count also passes here when additional groups exist. Additional groups are
        // skipped entirely only when the count is exactly zero.
        if (conditions.shouldFulfillAdditionalCount != 0 &&
            (conditions.shouldFulfillAdditionalCount != null || !additionalConditions)
        ) {
            val additionalCount = conditions.shouldFulfillAdditionalCount ?: 0
            // Only the top header can exist yet, so this is true exactly when there are required
            // groups; then isHeader is false and the and-count label is used, otherwise a complete
            // label applies, without a count when the count is null.
            val hasConditions = result.any { it is HeaderItem }
            result += HeaderItem(
                title = buildCountLabel(
                    count = additionalCount,
                    isHeader = requiredConditions,
                    isMain = hasConditions,
                ),
            )

            conditions.additionalConditionGroups.forEach { group ->
                result += buildGroup(group, order++, isRequired = false)
            }
        }

        return result
    }
}
