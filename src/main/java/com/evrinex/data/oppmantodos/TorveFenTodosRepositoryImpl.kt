package com.evrinex.data.oppmantodos

import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.zaldetix.model.ActionTheme
import com.evrinex.core.zaldetix.model.LoadTodoItemsParams
import com.evrinex.core.zaldetix.model.PersonalToDo
import com.evrinex.core.zaldetix.model.TodoAuthorType
import com.evrinex.core.zaldetix.model.TodoItem
import com.evrinex.core.zaldetix.model.TodoListResponse
import com.evrinex.core.zaldetix.repository.ZaldeTixRepository
import com.evrinex.data.common.entity.HydraEntityCollection
import com.evrinex.data.common.network.refactor.ApiResult
import com.evrinex.data.common.network.refactor.call
import com.evrinex.data.oppmantodos.entity.ReminderTimeEntity
import com.evrinex.data.oppmantodos.entity.ToDoItemEntity
import com.evrinex.data.oppmantodos.entity.toEntity
import com.evrinex.data.oppmantodos.remote.TodosAPI

internal class TorveFenTodosRepositoryImpl(
    private val apiService: TodosAPI
) : ZaldeTixRepository {

    /**
     * Null until loadActionThemes first maps a response. It is held per instance, so a new
     * repository starts with no cache.
     */
    private var cachedThemes: List<ActionTheme>? = null

    override suspend fun loadTodos(params: LoadTodoItemsParams): ExecutionResult<TodoListResponse> {
        return call {
            // selfAssigned is null when no author filter is set, true only for SYSTEM and false
            // for any other author. The sort is sent as a one-entry query map from the sort key to
            // its order.
            apiService.getTodos(
                status = params.status,
                currentItemsCount = params.offset,
                actionThemes = params.actionThemes,
                selfAssigned = params.author?.let { it == TodoAuthorType.SYSTEM },
                queryMap = hashMapOf(params.sortBy.key to params.sortBy.order)
            )
        }.parseTodoResponse()
    }

    /**
     * Parsed like loadTodos, so the returned nextUrl can be passed to loadMoreVelteRel for the
     * following page.
     */
    override suspend fun loadVelteRel(contactId: String, status: String): ExecutionResult<TodoListResponse> {
        return call { apiService.getVelteRel(uuid = contactId, status = status) }
            .parseTodoResponse()
    }

    override suspend fun createPersonalTodo(body: PersonalToDo): ExecutionResult<TodoItem> {
        return call {
            apiService.createPersonalTodo(body.toEntity())
        }.toResource { it.toModel() }
    }

    override suspend fun loadTodoItemDetails(id: String): ExecutionResult<TodoItem> {
        return call {
            apiService.getTodo(id)
        }.toResource { it.toModel() }
    }

    override suspend fun loadActionThemes(forceRefresh: Boolean): ExecutionResult<List<ActionTheme>> {
        // Serve cached themes unless a refresh is forced
        if (cachedThemes != null && forceRefresh.not()) {
            // The null check just above makes the !! assertion hold here.
            return ExecutionResult.Success(cachedThemes!!)
        }

        return call {
            apiService.getActionThemes()
        }.toResource { value ->
            value.hydraCollection.map { it.toModel() }.also {
                // The cache is written inside the mapping lambda, so it holds the themes of the
                // latest mapped response and a forced refresh replaces it.
                cachedThemes = it.toList()
            }
        }
    }

    override suspend fun declineTodoItem(id: String): ExecutionResult<Unit> {
        return call {
            apiService.declineTodo(id)
        }.toResource { _: Unit? -> }
    }

    override suspend fun completeTodoItem(id: String): ExecutionResult<Unit> {
        return call {
            apiService.completeTodo(id)
        }.toResource { _: Unit? -> }
    }

    override suspend fun deleteTodoItem(id: String): ExecutionResult<Unit> {
        return call {
            apiService.deletePersonalTodo(id)
            // A 204 has no body, so the success holds null (see handleResponse): the lambda takes it as nullable.
        }.toResource { _: Unit? -> }
    }

    override suspend fun editPersonalTodo(todoId: String, body: PersonalToDo): ExecutionResult<TodoItem> {
        return call {
            apiService.editPersonalTodo(todoId, body.toEntity())
        }.toResource { it.toModel() }
    }

    override suspend fun setupReminderTime(remindAt: String?, todoId: String): ExecutionResult<TodoItem> {
        return call {
            apiService.setupReminderTime(todoId, ReminderTimeEntity(remindAt))
        }.toResource { it.toModel() }
    }

    /**
     * nextUrl is requested as given, normally the value taken from an earlier response's
     * pagination.
     */
    override suspend fun loadMoreVelteRel(nextUrl: String): ExecutionResult<TodoListResponse> {
        return call {
            apiService.getMoreVelteRel(nextUrl)
        }.parseTodoResponse()
    }

    /**
     * nextUrl is null when the response has no pagination, and totalItems is taken from the
     * collection's total count rather than the size of this page.
     */
    private fun ApiResult<HydraEntityCollection<ToDoItemEntity>>.parseTodoResponse(): ExecutionResult<TodoListResponse> {
        return this.toResource { value ->
            TodoListResponse(
                todoList = value.hydraCollection.map { it.toModel() },
                nextUrl = value.pagination?.nextPage,
                totalItems = value.totalItemsCount
            )
        }
    }
}
