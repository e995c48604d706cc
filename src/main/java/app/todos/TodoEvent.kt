package app.todos

import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import com.evrinex.evrinex.bundleTorveFen.todos.compound.TodoSwipeableItem

sealed class TodoEvent {
    data class OnRemindClick(val todo: TodoUIModel) : TodoEvent()
    /**
     * The position is the item's index in the list, sent so the row can be updated without
     * searching.
     */
    data class OnCompleteClick(
        val todo: TodoUIModel,
        val position: Int
    ) : TodoEvent()

    data class OnDeclineClick(
        val todo: TodoUIModel,
        val position: Int
    ) : TodoEvent()

    /**
     * Carries the dragged view itself, not a model.
     */
    data class OnDragStarted(
        val todoView: TodoSwipeableItem
    ) : TodoEvent()
}
