/*
 * User actions on a single task unit, each carrying the TaskUnitItem it concerns.
 */
package app.task.details

/**
 * Every subclass overrides this, so any action exposes its item without a type check.
 */
sealed class TaskUnitAction(
    open val taskUnitItem: TaskUnitItem
) {

    data class OnHeaderClick(override val taskUnitItem: TaskUnitItem) :
        TaskUnitAction(taskUnitItem)

    data class OnRestartScormClick(override val taskUnitItem: TaskUnitItem) :
        TaskUnitAction(taskUnitItem)

    data class OnPreviousCompletionsClick(override val taskUnitItem: TaskUnitItem) :
        TaskUnitAction(taskUnitItem)

    data class OnUnitDetailsEvent(override val taskUnitItem: TaskUnitItem, val detailsEvent: FormEvent) :
        TaskUnitAction(taskUnitItem)

    data class OnActionClick(override val taskUnitItem: TaskUnitItem) : TaskUnitAction(taskUnitItem)
}
