/*
 * Checks the task list, a task's screen, starting and completing a task, and task history through
 * the view models fetched from TasksStandInRule. Each test starts a load and then waits on the
 * LiveData it fills, optionally for a value matching a predicate. The grouped list, the featured
 * block and the community filter come from TaskListViewModel2; a single task from
 * UserTaskViewModel; history from TaskListViewModel. StartUserTask is also called directly to show
 * that a second start is refused.
 */
package app.tasks

import android.app.Application
import androidx.core.os.bundleOf
import app.common.state.UiState
import app.program.state.ResultState
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.task.interactor.StartUserTask
import com.evrinex.core.task.model.Status
import com.evrinex.core.task.model.UserTask
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Task list, details, start and complete, and history, through the app's ViewModels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskListJobsTest {

    /**
     * The annotation goes on the getter because JUnit reads rules from a public field or method.
     */
    @get:Rule
    val standIn = TasksStandInRule()

    @Test
    fun groupedListShowsTheSeededProgramsAndTasks() {
        val viewModel = standIn.get<TaskListViewModel2>()
        viewModel.reloadTasks(false)

        // Groups come in seed order, one per program; the first group lists one task and counts
        // one as completed.
        val groups = standIn.await(viewModel.groupedTasksLive)
        assertEquals(listOf("Onboarding", "Field sales"), groups.map { it.braraNia?.title })
        assertEquals(listOf("Complete your profile"), groups[0].combinedTaskList?.map { it.title })
        assertEquals(1, groups[0].completedTasksCount)
        // The featured tasks arrive as a single block that carries the isFeaturedTasksBlock flag.
        val featured = standIn.await(viewModel.featuredTasks)
        assertEquals(listOf("Complete your profile"), featured.single().combinedTaskList?.map { it.title })
        assertTrue(featured.single().isFeaturedTasksBlock)
    }

    @Test
    fun aCommunityFilterKeepsOnlyThatCommunitysTasks() {
        val viewModel = standIn.get<TaskListViewModel2>()
        // The filter is restored before the reload, so the load already applies it; community 2
        // has no tasks, so both lists are empty.
        viewModel.restoreState(bundleOf("selected_community_extra_id" to 2L))
        viewModel.reloadTasks(false)

        assertEquals(emptyList<Any>(), standIn.await(viewModel.groupedTasksLive))
        assertEquals(emptyList<Any>(), standIn.await(viewModel.featuredTasks))
    }

    @Test
    fun openingAnAvailableTaskStartsItAndCompletingNeedsTheRequiredUnit() {
        val viewModel = standIn.get<UserTaskViewModel>()
        // The task id is passed in arguments under user_task_extra_id, as the screen receives it.
        viewModel.loadFromArguments(bundleOf("user_task_extra_id" to 1L))

        // an available task that can be started is started on opening
        val started = standIn.await(viewModel.getTaskState()) { it is UiState.Success<*> }
        val task = (started as UiState.Success<*>).data as UserTask
        assertEquals(Status.IN_PROGRESS, task.status)

        // its required report unit has no approved result yet, so completing fails
        viewModel.completeTask(task)
        // Waits for the refusal; its message names the unit that lacks an approved result.
        val refused = standIn.await(viewModel.getTaskState()) { it is UiState.Error<*> }
        assertEquals("The unit \"About you\" is not completed.", (refused as UiState.Error<*>).message)
        // After the refusal, loading is cleared so the screen is not stuck in a busy state.
        assertEquals(false, viewModel.loading.value)
    }

    @Test
    fun startingATaskTwiceIsRefused() {
        val start = standIn.get<StartUserTask>()
        assertTrue(runBlocking { start(1L) } is ExecutionResult.Success)
        // The task is already in progress, so the second start is answered with 400.
        val again = runBlocking { start(1L) }
        assertEquals(400, (again as ExecutionResult.ApiError).code)
    }

    @Test
    fun historyListsFinishedTasksNewestFirst() {
        val viewModel = standIn.get<TaskListViewModel>()
        // Restoring with no saved state is what starts the history load here.
        viewModel.restoreState(null)

        // Skips Received states whose list is still empty.
        val state = standIn.await(viewModel.tasksStateView) { it is ResultState.Received<*> && (it.items as List<*>).isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        val tasks = (state as ResultState.Received<List<UserTask>>).items.filter { it.userTaskItemType == null }
        assertEquals(listOf("Missed deadline", "Read the guide"), tasks.map { it.title })
    }
}
