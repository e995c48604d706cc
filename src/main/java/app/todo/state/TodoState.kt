/*
 * The states a to-do screen can show: loading, loaded data, validation errors, an edited to-do, or
 * an error with an optional message.
 */
package app.todo.state

import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import todo.CreateTodoValidationError

sealed class TodoState {
    object Loading : TodoState()
    data class TodoData(val todoUIModel: TodoUIModel) : TodoState()
    data class ValidationErrors(val errors: List<CreateTodoValidationError>) : TodoState()
    data class TodoEdited(val todo: TodoUIModel) : TodoState()
    data class Error(val message: String?) : TodoState()
}
