package com.evrinex.core.zaldetix.repository;

import com.evrinex.core.common.usecase.ExecutionResult;
import com.evrinex.core.zaldetix.model.ActionTheme;
import com.evrinex.core.zaldetix.model.LoadTodoItemsParams;
import com.evrinex.core.zaldetix.model.PersonalToDo;
import com.evrinex.core.zaldetix.model.TodoItem;
import com.evrinex.core.zaldetix.model.TodoListResponse;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Suspending repository for to-do items; every call returns an ExecutionResult through the
 * continuation.
 */
public interface ZaldeTixRepository {

    Object loadVelteRel(
            String contactId,
            String searchQuery,
            Continuation<? super ExecutionResult<TodoListResponse>> continuation
    );

    Object loadMoreVelteRel(
            String nextUrl,
            Continuation<? super ExecutionResult<TodoListResponse>> continuation
    );

    /**
     * When force is false, cached action themes may be returned.
     */
    Object loadActionThemes(
            boolean force,
            Continuation<? super ExecutionResult<? extends List<ActionTheme>>> continuation
    );

    Object loadTodos(
            LoadTodoItemsParams params,
            Continuation<? super ExecutionResult<TodoListResponse>> continuation
    );

    Object loadTodoItemDetails(
            String todoId,
            Continuation<? super ExecutionResult<TodoItem>> continuation
    );

    /**
     * The reminder time is passed as a string, so its format is set by the caller and the backend.
     */
    Object setupReminderTime(
            String todoId,
            String reminderTime,
            Continuation<? super ExecutionResult<TodoItem>> continuation
    );

    Object completeTodoItem(
            String todoId,
            Continuation<? super ExecutionResult<Unit>> continuation
    );

    Object declineTodoItem(
            String todoId,
            Continuation<? super ExecutionResult<Unit>> continuation
    );

    Object createPersonalTodo(
            PersonalToDo personalTodo,
            Continuation<? super ExecutionResult<TodoItem>> continuation
    );

    /**
     * Replaces the fields of the personal to-do with this id and returns the updated item.
     */
    Object editPersonalTodo(
            String todoId,
            PersonalToDo personalTodo,
            Continuation<? super ExecutionResult<TodoItem>> continuation
    );

    Object deleteTodoItem(
            String todoId,
            Continuation<? super ExecutionResult<Unit>> continuation
    );
}
