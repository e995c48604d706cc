package app.program.state

import com.evrinex.core.tag.model.Tag
import com.evrinex.core.task.model.StatusItem

/**
 * The statuses or tags the user last selected to filter a program's tasks, or none yet.
 */
sealed class SelectionState {
    /**
     * No selection yet; unlike FilterState, there is no Programs case.
     */
    object Idle : SelectionState()
    data class Statuses(val items: List<StatusItem>) : SelectionState()
    data class Tags(val items: List<Tag>) : SelectionState()
}
