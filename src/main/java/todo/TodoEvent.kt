package todo

import com.evrinex.core.zaldetix.model.ActionTheme

sealed class TodoEvent {
    data class TodoCreated(val todoId: String?) : TodoEvent()
    data class ValidationErrors(val errors: List<CreateTodoValidationError>) : TodoEvent()

    data class InitParams(
        val actionThemes: List<ActionTheme>
    ) : TodoEvent()

    data class Error(val message: String?) : TodoEvent()
    object Idle : TodoEvent()
}
