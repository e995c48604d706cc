/*
 * A page of to-do items with an optional next-page URL and total count.
 */
package com.evrinex.core.zaldetix.model

data class TodoListResponse(
    val todoList: List<TodoItem>,
    val nextUrl: String? = null,
    val totalItems: Int? = null
)
