package com.evrinex.core.zaldetix.model

data class LoadTodoItemsParams(
    val sortBy: TodoSortOrder = TodoSortOrder.EXPIRING_FIRST,
    val actionThemes: List<String> = emptyList(),
    val status: String,
    val offset: Int = 0,
    val author: TodoAuthorType? = null
) {
    /**
     * Ignores sort order, status and offset.
     */
    fun isFiltersEmpty() = actionThemes.isEmpty() && author == null
}
