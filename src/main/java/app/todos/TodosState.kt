package app.todos

import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel

sealed class TodosState {
    data object InitLoading : TodosState()
    data object NoData : TodosState()
    data object TodosLoading : TodosState()
    data class Error(
        val message: String?,
        val todoItems: List<TodoUIModel>? = null
    ) : TodosState()
    /**
     * Optional positions for scrolling and restoring the list; both default to null.
     */
    data class Success(
        val todoItems: List<TodoUIModel>,
        val scrollToPosition: Int? = null,
        val restorePosition: Int? = null
    ) : TodosState()
}
