package zaldetix.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melaleuca.android.R
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.config.usecase.GetConfigurationParams
import com.evrinex.core.zaldetix.interactor.CompleteTodoItem
import com.evrinex.core.zaldetix.interactor.DeclineTodoItem
import com.evrinex.core.zaldetix.interactor.DeleteTodoItem
import com.evrinex.core.zaldetix.interactor.LoadActionThemes
import com.evrinex.core.zaldetix.interactor.LoadTodoItems
import com.evrinex.core.zaldetix.model.LoadTodoItemsParams
import com.evrinex.core.zaldetix.model.TodoAuthorType
import com.evrinex.core.zaldetix.model.TodoListResponse
import com.evrinex.core.zaldetix.model.TodoSortOrder
import com.evrinex.core.signup.iteractor.UpdateToDoSortOrder
import com.evrinex.core.signup.model.ConfigParametersBody
import com.evrinex.core.signup.model.toKeyString
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import db.ContentScope
import db.toTodoUIModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.todos.ListEvent
import app.todos.TodoFilter
import app.todos.TodosState
import app.todos.toTodoFilter

class TodoListViewModel(
    private val loadTodoItems: LoadTodoItems,
    private val loadActionThemes: LoadActionThemes,
    private val translationsManager: TranslationsManager,
    private val completeTodoItem: CompleteTodoItem,
    private val declineTodo: DeclineTodoItem,
    private val deleteTodoItem: DeleteTodoItem,
    private val getConfigurationParams: GetConfigurationParams,
    private val updateToDoSortOrder: UpdateToDoSortOrder
) : ViewModel() {

    private data class PendingTodoAction(
        val todo: TodoUIModel,
        val index: Int,
        val request: suspend () -> Any?
    )

    private val mutex = Mutex()
    private var loadJob: Job? = null
    private var loadMoreJob: Job? = null

    private var pendingJob: Job? = null
    private var pendingAction: PendingTodoAction? = null

    private val mutableListState = MutableLiveData<TodosState>()
    private val mutableEvents = MutableLiveData<ListEvent>()
    private val mutableSortOrder = MutableLiveData<TodoSortOrder>()

    val events: LiveData<ListEvent> = mutableEvents
    val items: LiveData<TodosState> = mutableListState
    val sortOrder: LiveData<TodoSortOrder> = mutableSortOrder

    private val todoItems = arrayListOf<TodoUIModel>()

    private var params = LoadTodoItemsParams(status = "new")
    var themeItems: List<TodoFilter> = emptyList()
        private set

    private val noThemeItem: TodoFilter by lazy { createNoThemeItem() }

    private fun updateParams(params: LoadTodoItemsParams): Boolean {
        val isNeedUpdate = this.params != params || (items.value is TodosState.Error)
        if (isNeedUpdate) {
            this.params = params.copy(offset = 0)
            launchLoad(isShowLoader = false, onCompletedId = null)
        }
        return isNeedUpdate
    }

    private fun buildTodoList(data: TodoListResponse): List<TodoUIModel> {
        val createdDate = System.currentTimeMillis()
        val newItems = data.todoList.map { it.toTodoUIModel(createdDate) }
        todoItems.addAll(newItems)

        // A placeholder at the end signals that more items can be loaded
        if (todoItems.size < (data.totalItems ?: 0)) {
            todoItems.add(TodoUIModel.getEmpty())
        }

        val seen = HashSet<String?>()
        val uniqueList = ArrayList<TodoUIModel>()

        todoItems.forEach { todo ->
            val todoId = todo.id
            if (seen.add(todoId)) {
                uniqueList.add(todo)
            }
        }
        return uniqueList
    }

    private fun launchLoad(isShowLoader: Boolean, onCompletedId: String?) {
        loadMoreJob?.cancel()
        loadJob?.cancel()
        loadJob = viewModelScope.launch() {
            todoItems.clear()
            mutableListState.value =
                if (isShowLoader) TodosState.TodosLoading else TodosState.InitLoading
            mutex.withLock {
                val result = loadTodoItems(params)
                when (result) {
                    is ExecutionResult.Success -> {
                        val data = result.data
                        val isDataEmpty = data.todoList.isEmpty()

                        if ((!isShowLoader && !params.isFiltersEmpty()) || !isDataEmpty) {
                            val items = buildTodoList(data)
                            val index = onCompletedId?.let { id ->
                                todoItems.indexOfFirst { it.id == id }.takeIf { it != -1 } ?: 0
                            } ?: 0
                            mutableListState.value = TodosState.Success(items, scrollToPosition = index)
                        } else {
                            mutableListState.value = TodosState.NoData
                        }
                    }

                    is ExecutionResult.ApiError -> {
                        mutableListState.value = TodosState.Error(
                            message = result.modifiedResponse,
                            todoItems = emptyList()
                        )
                    }

                    is ExecutionResult.NetworkError -> {
                        mutableListState.value = TodosState.Error(
                            message = result.errorMessage,
                            todoItems = emptyList()
                        )
                    }
                }
            }
        }
    }

    fun loadSortOrderFromConfig() {
        viewModelScope.launch() {
            mutableListState.value = TodosState.TodosLoading
            val result = getConfigurationParams()

            if (result is ExecutionResult.Success) {
                val filterConfig = result.data.find {
                    it.key == ConfigParametersBody.Key.TO_DO_FILTER.toKeyString()
                }
                val value = TodoSortOrder.byConfigValue(filterConfig?.value as? String)
                    ?: TodoSortOrder.EXPIRING_FIRST
                mutableSortOrder.postValue(value)

                params = params.copy(sortBy = value)
                launchLoad(isShowLoader = true, onCompletedId = null)
            } else if (result is ExecutionResult.ApiError) {
                mutableListState.value = TodosState.Error(result.modifiedResponse)

            } else if (result is ExecutionResult.NetworkError) {
                mutableListState.value = TodosState.Error(result.errorMessage)
            }
        }
    }

    fun refreshItems() {
        loadMoreJob = viewModelScope.launch() {
            removePlaceholder()
            params = params.copy(offset = todoItems.size)

            when (val result = loadTodoItems(params)) {
                is ExecutionResult.Success -> {
                    mutableListState.value = TodosState.Success(buildTodoList(result.data))
                }

                is ExecutionResult.ApiError -> {
                    mutableListState.value =
                        TodosState.Error(result.modifiedResponse, todoItems.toList())
                }

                is ExecutionResult.NetworkError -> {
                    mutableListState.value =
                        TodosState.Error(result.errorMessage, todoItems.toList())
                }
            }
        }
    }

    private fun createNoThemeItem(): TodoFilter =
        TodoFilter(
            filterTitle = "- ${translationsManager.getTranslatedValue(R.string.label_no_action_theme)} -",
            id = "null",
            isSelected = false
        )

    fun loadThemes() {
        viewModelScope.launch() {
            when (val result = loadActionThemes(forceLoad = true)) {
                is ExecutionResult.Success -> {
                    result.data?.let { data ->
                        themeItems = listOf(noThemeItem) + data.map { it.toTodoFilter() }
                        mutableEvents.value = ListEvent.ThemesLoaded(themeItems)
                    }
                }

                else -> Unit
            }
        }
    }

    fun filterByAuthor(type: TodoAuthorType?) {
        updateParams(params.copy(author = type))
    }

    fun deleteOrDeclineItem(todo: TodoUIModel, index: Int, isShowUndoOption: Boolean = true) {
        scheduleRemoval(todo, index, isShowUndoOption) {
            when (todo.type) {
                ContentScope.PERSONAL -> deleteTodoItem(todo.id ?: "")
                else -> declineTodo(todo.id ?: "")
            }
        }
    }

    fun completeItem(todo: TodoUIModel, index: Int, isShowUndoOption: Boolean = true) {
        scheduleRemoval(todo, index, isShowUndoOption) { completeTodoItem(todo.id ?: "") }
    }

    fun filterByThemes(selectedThemeIds: List<String>) {
        val selected = mutableListOf<TodoFilter>()

        themeItems.forEach { item ->
            item.isSelected = selectedThemeIds.contains(item.id)

            if (item.isSelected) {
                selected.add(item)
            }
        }

        mutableEvents.postValue(ListEvent.ThemesFiltered(selected))
        updateParams(params.copy(actionThemes = selectedThemeIds))
    }

    fun clearThemeFilter() {
        themeItems.forEach {
            it.isSelected = false
        }
        mutableEvents.postValue(ListEvent.ThemesFiltered(emptyList()))
        params = params.copy(actionThemes = emptyList(), offset = 0, author = null)
        launchLoad(isShowLoader = false, onCompletedId = null)
    }

    fun sortItems(sortOption: TodoSortOrder) {
        if (updateParams(params.copy(sortBy = sortOption))) {
            applySortOrder(sortOption)
        }
    }

    fun reload(onCompletedId: String? = null) {
        if (loadJob?.isActive == true) {
            return
        }
        if (events.value == null) {
            loadThemes()
        }
        val isShowLoader = params.isFiltersEmpty() && todoItems.isEmpty()
        params = params.copy(offset = 0)
        launchLoad(isShowLoader, onCompletedId)
    }

    fun commitPendingAction() {
        val action = pendingAction ?: return
        todoItems.add(action.index, action.todo)
        cancelPendingAction()
        mutableListState.value =
            TodosState.Success(todoItems.toList(), restorePosition = action.index)
    }

    fun updateItem(todo: TodoUIModel) {
        val index = todoItems.indexOfFirst { it.id == todo.id }
        if (index != -1) {
            todo.syncedId = System.currentTimeMillis()
            todoItems[index] = todo
            mutableListState.value = TodosState.Success(todoItems.toList())
        }
    }

    private fun scheduleRemoval(
        todo: TodoUIModel,
        index: Int,
        isShowUndoOption: Boolean,
        request: suspend () -> Any
    ) {
        executePendingAction()
        todoItems.remove(todo)
        mutableListState.value = TodosState.Success(todoItems.toList())
        pendingAction = PendingTodoAction(todo, index, request)
        createPendingJob(isShowUndoOption)
    }

    private fun createPendingJob(isShowUndoOption: Boolean) {
        pendingJob = viewModelScope.launch() {
            if (isShowUndoOption) {
                delay(UNDO_TIMER_MS)
            }

            if (!isActive) {
                return@launch
            }

            pendingAction?.let {
                pendingAction = null
                it.request()
            }
        }
    }

    /** Runs the pending request right away instead of waiting for the undo timer. */
    fun executePendingAction() {
        if (pendingAction != null) {
            pendingJob?.takeIf { it.isActive }?.cancel()
            val request = pendingAction?.request
            pendingAction = null
            viewModelScope.launch() {
                mutex.withLock {
                    withContext(NonCancellable) {
                        request?.invoke()
                    }
                }
            }
        }
    }

    fun cancelPendingAction() {
        pendingJob?.takeIf { it.isActive }?.cancel()
        pendingJob = null
        pendingAction = null
    }

    private fun applySortOrder(sortOption: TodoSortOrder): Job =
        viewModelScope.launch() {
            updateToDoSortOrder(sortOption)
        }

    fun getParams(): LoadTodoItemsParams = params

    private fun removePlaceholder() {
        val lastIndex = todoItems.lastIndex
        val isLastItemIsPlaceholder = todoItems.getOrNull(lastIndex) == TodoUIModel.getEmpty()
        if (isLastItemIsPlaceholder) {
            todoItems.removeAt(lastIndex)
        }
    }

    private companion object {
        private const val UNDO_TIMER_MS = 5_000L
    }
}
