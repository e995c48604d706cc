/*
 * Events raised from the task list, each carrying the task, group or program the user acted on.
 */
package app.task.details

import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.model.UserTaskGrouped

sealed class TaskListAction {

    data class OnTaskClick(
        val task: UserTask,
        val position: Int,
        val programId: Long?
    ) : TaskListAction()

    data class OnExpandClick(val userTaskGrouped: UserTaskGrouped) : TaskListAction()

    data class OnProgramClick(val program: BraraNia) : TaskListAction()

    /**
     * The program defaults to null, so history can be opened without one.
     */
    data class OnTaskHistoryClick(val program: BraraNia? = null) : TaskListAction()
}
