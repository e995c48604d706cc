package todo2

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import app.result.Result
import app.util.formatUtc
import com.melaleuca.android.R
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.zaldetix.interactor.SetupTodoReminderTime
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import db.toTodoUIModel
import kotlinx.coroutines.launch
import todo.CreateTodoValidationError
import todo.FieldType

/**
 * @param setupTodoReminderTime usecase for setup reminder time for todo.
 */
class TodoViewModel(
    private val setupTodoReminderTime: SetupTodoReminderTime,
    private val translationsManager: TranslationsManager,
) : ViewModel() {

    private lateinit var todoData: TodoUIModel

    private val mutableState: SingleLiveEvent<Result> = SingleLiveEvent()

    /**
     * to-do save reminder time call result as live data.
     *
     * @see Result
     */
    val state: LiveData<Result> = mutableState

    /**
     * Loads the to-do item from the given bundle.
     *
     * @param bundle The bundle containing the to-do item.
     */
    fun loadTodoFromBundle(bundle: Bundle?) {
        // Android 13 (TIRAMISU) and later use the typed getParcelable. Older versions cast an
        // untyped Parcelable, which gives null on a type mismatch. A null bundle, a missing extra
        // or a wrong type throws UnsupportedOperationException.
        val bundleData: TodoUIModel = bundle?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("todo_item_extra", TodoUIModel::class.java)
            } else {
                it.getParcelable<Parcelable>("todo_item_extra") as? TodoUIModel
            }
        } ?: throw UnsupportedOperationException("Should pass todo data")

        todoData = bundleData
        mutableState.value = Result.Reminder(todoData.remindAt)
    }

    /**
     * Handles the user's choice and updates the reminder status accordingly.
     *
     * @param reminderTime The reminder time in milliseconds, or null.
     */
    fun saveReminderTime(reminderTime: Long?) {
        if (validateReminderTime(reminderTime).not()) return
        // An unchanged time, including null when no reminder is set, reports success with the
        // current item and makes no call.
        if (reminderTime == todoData.remindAt?.time) {
            mutableState.value = Result.Success(todoData)
            return
        }

        viewModelScope.launch {
            // Posts Idle, then sends the time as a UTC string, or null when none is chosen. The
            // to-do id is sent as an empty string when it is null.
            mutableState.value = Result.Idle
            val timeInFormat = reminderTime?.let { formatUtc(it) }
            when (val result = setupTodoReminderTime(timeInFormat, todoData.id.orEmpty())) {
                is ExecutionResult.ApiError -> {
                    mutableState.value = mapApiError(result)
                }

                is ExecutionResult.NetworkError -> {
                    mutableState.value = Result.Error(result.errorMessage)
                }

                is ExecutionResult.Success -> {
                    mutableState.value = Result.Success(result.data.toTodoUIModel())
                }
            }
        }
    }

    /**
     * Returns true when the time passes, and a null time always passes. Only the first failing
     * check adds an error: a non-positive time, a time not at least 30 minutes (1,800,000 ms)
     * before expireAt, or a time not more than 30 minutes after now. With now at 10:00 and
     * expireAt at 12:00, 10:20 fails the last check, 11:45 fails the expiry check, and 11:00
     * passes. On failure it posts Result.Failure itself.
     */
    private fun validateReminderTime(reminderTime: Long?): Boolean {
        val errors = mutableListOf<CreateTodoValidationError>()
        if (reminderTime != null) {
            val dateExpiredReminder = System.currentTimeMillis() + 30 * 60 * 1000 < reminderTime
            val checkExpireDate = todoData.expireAt?.let {
                reminderTime < it.time - 30 * 60 * 1000
            } ?: false
            when {
                reminderTime <= 0 -> errors.add(
                    CreateTodoValidationError(
                        FieldType.DATE,
                        translationsManager.getTranslatedValue(R.string.error_field_is_required),
                    ),
                )

                todoData.expireAt != null && !checkExpireDate -> errors.add(
                    CreateTodoValidationError(
                        FieldType.TIME,
                        translationsManager.getTranslatedValue(R.string.error_todo_time_before_expiration),
                    ),
                )

                !dateExpiredReminder -> errors.add(
                    CreateTodoValidationError(
                        FieldType.TIME,
                        translationsManager.getTranslatedValue(R.string.error_todo_time_is_invalid),
                    ),
                )
            }
        }

        if (errors.isNotEmpty()) {
            mutableState.value = Result.Failure(errors)
        }
        return errors.isEmpty()
    }

    /**
     * Uses the first server violation on remind_at as a TIME field failure, with an empty message
     * when none is given. With no such violation, or no error body, it falls back to Result.Error
     * carrying modifiedResponse.
     */
    private fun mapApiError(
        errors: ExecutionResult.ApiError,
    ): Result {
        return errors.error?.violations?.find {
            it.propertyPath == "remind_at"
        }?.let {
            Result.Failure(listOf(CreateTodoValidationError(FieldType.TIME, it.message ?: "")))
        } ?: Result.Error(errors.modifiedResponse)
    }
}
