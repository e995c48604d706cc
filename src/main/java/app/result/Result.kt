package app.result

import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import java.util.Date

/**
 * Every state the screen can be in; Failure carries an untyped error list.
 */
sealed class Result {

    object Idle : Result()

    data class Reminder(val selectedDate: Date?) : Result()

    data class Success(val todoItem: TodoUIModel) : Result()
    data class Error(val message: String?) : Result()
    class Failure(val errors: List<*>) : Result()
}
