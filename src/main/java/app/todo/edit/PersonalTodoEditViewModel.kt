package app.todo.edit

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import app.deeplink.SingleLiveEvent
import app.todo.state.TodoState
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.zaldetix.interactor.CreatePersonalTodo
import com.evrinex.core.zaldetix.interactor.EditPersonalTodo
import com.evrinex.core.zaldetix.interactor.LoadActionThemes
import com.evrinex.core.zaldetix.model.PersonalToDo
import com.evrinex.core.zaldetix.model.TodoItem
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import db.toTodoUIModel
import todo.CreateTodoValidationError
import todo.editor.ui.TodoCreateViewModel

class PersonalTodoEditViewModel(
    editPersonalTodo: EditPersonalTodo,
    loadActionThemes: LoadActionThemes,
    createPersonalTodo: CreatePersonalTodo,
    translationsManager: TranslationsManager
) : TodoCreateViewModel(loadActionThemes, createPersonalTodo, translationsManager) {

    private val editTodo: EditPersonalTodo = editPersonalTodo

    /**
     * Kept private so only this view model can emit states, while observers get it through the
     * read-only state property.
     */
    private val resultChannel = SingleLiveEvent<TodoState>()
    val state: LiveData<TodoState> = resultChannel

    private lateinit var todoData: TodoUIModel

    /**
     * Returns ValidationErrors only when at least one violation names a non-blank property path;
     * otherwise, including when error or violations is null, the response becomes a generic Error.
     */
    private fun ExecutionResult.ApiError.mapApiError(): TodoState =
        if (error?.violations?.any { !it.propertyPath.isNullOrBlank() } == true) {
            TodoState.ValidationErrors(mapViolations(error?.violations ?: emptyList()))
        } else {
            TodoState.Error(modifiedResponse)
        }

    override suspend fun saveTodo(ptd: PersonalToDo) {
        resultChannel.value = TodoState.Loading
        val newState = editTodo(todoData.id ?: "", ptd).let { result ->
            when (result) {
                is ExecutionResult.ApiError -> result.mapApiError()
                is ExecutionResult.NetworkError -> TodoState.Error(result.errorMessage)
                is ExecutionResult.Success -> TodoState.TodoEdited(
                    (result.data as TodoItem).toTodoUIModel()
                )
            }
        }
        resultChannel.value = newState
    }

    /**
     * Skips the base check when the reminder equals the one already stored, so an unchanged
     * reminder that now lies in the past still passes; any other value goes to the base rule.
     */
    override fun validateRemindAt(remindAt: Long, now: Long): CreateTodoValidationError? {
        val todoRemindAt = todoData.remindAt
        return if (todoRemindAt != null && remindAt == todoRemindAt.time) {
            null
        } else {
            super.validateRemindAt(remindAt, now)
        }
    }

    fun loadTodoFromBundle(savedInstanceState: Bundle?) {
        val model = savedInstanceState?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("todo_item_extra", TodoUIModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("todo_item_extra") as? TodoUIModel
            }
        } ?: throw UnsupportedOperationException("Should pass todo data")
        todoData = model
        resultChannel.value = TodoState.TodoData(model)
    }
}
