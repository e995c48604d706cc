package app.program.state

import com.evrinex.core.program.model.BraraNia

/**
 * Program list outcome: completed items, idle, or an error message.
 */
sealed class ListState {
    data class Completed(val items: List<BraraNia>) : ListState()
    object Idle : ListState()
    data class Error(val message: String) : ListState()
}
