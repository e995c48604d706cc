package todo.editor.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melaleuca.android.R
import com.evrinex.core.common.model.error.Violation
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.zaldetix.interactor.CreatePersonalTodo
import com.evrinex.core.zaldetix.interactor.LoadActionThemes
import com.evrinex.core.zaldetix.model.PersonalToDo
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import app.deeplink.SingleLiveEvent
import kotlinx.coroutines.launch
import todo.CreateTodoValidationError
import todo.FieldType
import todo.TodoEvent
import app.util.formatUtc

open class TodoCreateViewModel(
    private val loadActionThemes: LoadActionThemes,
    private val createPersonalTodo: CreatePersonalTodo,
    private val translationsManager: TranslationsManager,
) : ViewModel() {

    /**
     * Only this class writes events; observers see them through the read-only `results`.
     */
    private val mutableResults = SingleLiveEvent<TodoEvent>()
    val results: LiveData<TodoEvent> = mutableResults

    fun loadThemes() {
        viewModelScope.launch {
            // Any result other than `Success` is ignored, and so is a `Success` whose data is
            // null, so no event is posted in either case.
            when (val error = loadActionThemes(false)) {
                is ExecutionResult.Success -> error.data?.let {
                    mutableResults.postValue(TodoEvent.InitParams(it))
                }

                else -> {}
            }
        }
    }

    fun createTodo(
        title: String, description: String, themeCode: String?, contact: ContactUIModel?, scheduledTime: Long?
    ) {
        // When validation fails, the error event has already been emitted and no coroutine is
        // started.
        if (validateInput(scheduledTime, title)) {
            viewModelScope.launch {
                // A null `scheduledTime` means no reminder, so `remindAt` stays null.
                val remindAt: String? = scheduledTime?.let { formatUtc(it) }
                // A contact id is sent when present; otherwise the user id is used
                val todo = PersonalToDo(
                    title,
                    description.takeIf { it.isNotBlank() },
                    contact?.id?.takeIf { it.isNotBlank() },
                    if (contact?.id.isNullOrBlank()) contact?.relatedUserId else null,
                    themeCode,
                    remindAt,
                )
                saveTodo(todo)
            }
        }
    }

    private fun mapApiError(e: ExecutionResult.ApiError): TodoEvent {
        // Violations are mapped to field errors only if at least one has a non-blank path.
        // `mapViolations` drops any path it does not recognise, so paths such as `"foo"` alone
        // produce `ValidationErrors` with an empty list.
        return if (e.error?.violations?.any { !it.propertyPath.isNullOrBlank() } == true) {
            val validationErrors = mapViolations(e.error?.violations.orEmpty())
            TodoEvent.ValidationErrors(validationErrors)
        } else {
            TodoEvent.Error(e.modifiedResponse)
        }
    }

    /**
     * A violation whose path is not title, description or remind_at is dropped. A null message
     * becomes an empty string.
     */
    protected fun mapViolations(violations: List<Violation>): List<CreateTodoValidationError> {
        return violations.mapNotNull { violation ->
            val field = when (violation.propertyPath) {
                FIELD_TITLE -> FieldType.TITLE
                FIELD_DESCRIPTION -> FieldType.DESCRIPTION
                FIELD_REMIND_AT -> FieldType.TIME
                else -> return@mapNotNull null
            }
            CreateTodoValidationError(field = field, violation.message.orEmpty())
        }
    }

    private fun validateInput(scheduledTime: Long?, title: String): Boolean {
        val errors = mutableListOf<CreateTodoValidationError>()

        // Validate schedule time
        scheduledTime?.let {
            // The reminder must be more than 30 minutes in the future. At now = 1,000,000, the
            // minimum is 2,800,000, so 2,800,000 itself is rejected.
            val minValidTime = System.currentTimeMillis() + VALID_TO_MINUTES_FROM_NOW
            validateRemindAt(minValidTime = minValidTime, remindAt = scheduledTime)?.let { errors.add(it) }
        }

        // Validate title
        if (title.isBlank()) {
            errors.add(
                CreateTodoValidationError(
                    FieldType.TITLE, translationsManager.getTranslatedValue(R.string.error_field_is_required)
                )
            )
        }

        // Sets the event synchronously on the calling thread. `LiveData.setValue` requires that
        // thread to be the main thread.
        if (errors.isNotEmpty()) {
            mutableResults.value = TodoEvent.ValidationErrors(errors)
        }
        return errors.isEmpty()
    }

    /**
     * A value of 0 or less counts as missing and reports a `DATE` error. For example, now + 10
     * minutes is positive but not beyond `minValidTime`, so it reports a `TIME` error.
     */
    protected open fun validateRemindAt(remindAt: Long, minValidTime: Long) = when {
        remindAt <= 0L -> {
            CreateTodoValidationError(
                FieldType.DATE,
                translationsManager.getTranslatedValue(R.string.error_field_is_required)
            )
        }

        remindAt <= minValidTime -> {
            CreateTodoValidationError(
                FieldType.TIME,
                translationsManager.getTranslatedValue(R.string.error_todo_time_is_invalid)
            )
        }

        else -> null
    }

    protected open suspend fun saveTodo(personalToDo: PersonalToDo) {
        // `Idle` is emitted before the request, so observers can reset their state before the
        // result arrives.
        mutableResults.value = TodoEvent.Idle

        // Every `ExecutionResult` branch is handled, so exactly one outcome event follows `Idle`.
        mutableResults.value = when (val result = createPersonalTodo(personalToDo)) {
            is ExecutionResult.ApiError -> mapApiError(result)
            is ExecutionResult.NetworkError -> TodoEvent.Error(result.errorMessage)
            is ExecutionResult.Success -> TodoEvent.TodoCreated(result.data.id)
        }
    }

    private companion object {
        /**
         * 30 × 60 × 1000 = 1,800,000 ms.
         */
        const val VALID_TO_MINUTES_FROM_NOW = 30 * 60 * 1000 // 30 minutes in milliseconds

        /**
         * These are the server's property paths, matched exactly in `mapViolations`.
         */
        const val FIELD_TITLE = "title"
        const val FIELD_DESCRIPTION = "description"
        const val FIELD_REMIND_AT = "remind_at"
    }
}
