package app.program.state

import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.tag.model.Tag
import com.evrinex.core.task.model.StatusItem

/**
 * The filter the task list shows: the checked statuses, programs or tags, the sort order, or none.
 */
sealed class FilterState {
    object Idle : FilterState()
    object Cleared : FilterState()
    /**
     * The sort order as a flag: true is descending.
     */
    data class Descending(val isDescending: Boolean) : FilterState()
    /**
     * An empty list is still a Statuses state, distinct from Cleared.
     */
    data class Statuses(val items: List<StatusItem>) : FilterState()
    data class Programs(val items: List<BraraNia>) : FilterState()
    data class Tags(val items: List<Tag>) : FilterState()
}
