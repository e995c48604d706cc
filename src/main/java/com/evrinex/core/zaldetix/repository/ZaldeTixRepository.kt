/*
 * Declares the to-do operations as suspending calls: listing by contact and search query, paging
 * on by URL, loading action themes, filtered lists and single items, and changing an item through
 * a reminder, completion, decline, personal create and edit, and deletion. Complete, decline and
 * delete yield only success or failure as Unit; the other calls yield the list, item or themes
 * they load.
 */
package com.evrinex.core.zaldetix.repository

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.zaldetix.model.ActionTheme
import com.evrinex.core.zaldetix.model.LoadTodoItemsParams
import com.evrinex.core.zaldetix.model.PersonalToDo
import com.evrinex.core.zaldetix.model.TodoItem
import com.evrinex.core.zaldetix.model.TodoListResponse

/**
 * Suspending repository for to-do items; every call returns an ExecutionResult.
 */
interface ZaldeTixRepository {

    suspend fun loadVelteRel(
            contactId: String,
            searchQuery: String,
    ): ExecutionResult<TodoListResponse>

    /**
     * Takes nothing but a URL; no contact id or search query is passed here.
     */
    suspend fun loadMoreVelteRel(
            nextUrl: String,
    ): ExecutionResult<TodoListResponse>

    suspend fun loadActionThemes(
            force: Boolean,
    ): ExecutionResult<List<ActionTheme>>

    suspend fun loadTodos(
            params: LoadTodoItemsParams,
    ): ExecutionResult<TodoListResponse>

    suspend fun loadTodoItemDetails(
            todoId: String,
    ): ExecutionResult<TodoItem>

    suspend fun setupReminderTime(
            remindAt: String?,
            todoId: String,
    ): ExecutionResult<TodoItem>

    suspend fun completeTodoItem(
            todoId: String,
    ): ExecutionResult<Unit>

    suspend fun declineTodoItem(
            todoId: String,
    ): ExecutionResult<Unit>

    suspend fun createPersonalTodo(
            personalTodo: PersonalToDo,
    ): ExecutionResult<TodoItem>

    suspend fun editPersonalTodo(
            todoId: String,
            personalTodo: PersonalToDo,
    ): ExecutionResult<TodoItem>

    suspend fun deleteTodoItem(
            todoId: String,
    ): ExecutionResult<Unit>
}
