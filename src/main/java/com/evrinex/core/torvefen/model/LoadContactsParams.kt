/*
 * Holds contact filter criteria, each of which defaults to empty.
 */
package com.evrinex.core.torvefen.model

data class LoadContactsParams(
    val query: String = "",
    val types: List<String> = emptyList(),
    val labels: List<String> = emptyList()
) {
    /**
     * A whitespace-only query such as "  " still counts as empty.
     */
    fun isEmpty(): Boolean {
        return query.isBlank() && types.isEmpty() && labels.isEmpty()
    }
}
