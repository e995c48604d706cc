/*
 * Describes a selectable search filter chip with its category, label, count and selection state.
 */
package events

data class SearchChip(
    val type: SearchCategory,
    val title: String,
    val count: Int = 0,
    var isSelected: Boolean = false
)
