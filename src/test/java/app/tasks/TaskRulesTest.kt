/*
 * Checks guards and small rules the task screens depend on: a task screen with no id, approving
 * with no review loaded, submissions with no program, replacing a task returned from its screen,
 * and which payload a changed file row gets. Most checks read the LiveData value directly after
 * idling the main looper, because the expected outcome is that nothing new arrives.
 */
package app.tasks

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.common.state.UiState
import app.reportreview.ReportReviewDetailViewModel
import app.submissions.ui.SubmissionsViewModel
import app.task.details.DetailsItem
import app.task.diff.UnitDetailsDiffCallback
import com.evrinex.core.task.model.Status
import com.evrinex.core.task.model.config.form.Report
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules and guards the task jobs rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskRulesTest {

    /**
     * The annotation goes on the getter because JUnit reads rules from a public field or method.
     */
    @get:Rule
    val standIn = TasksStandInRule()

    @Test
    fun aTaskScreenOpenedWithoutAnyIdShowsNoTask() {
        val viewModel = standIn.get<UserTaskViewModel>()
        viewModel.loadFromArguments(Bundle())

        // Read at once with no wait: with no id, the state is already a Success holding no task.
        assertEquals(UiState.Success(null), viewModel.getTaskState().value)
    }

    @Test
    fun approvingBeforeAReviewIsLoadedDoesNothing() {
        val viewModel = standIn.get<ReportReviewDetailViewModel>()
        viewModel.restoreFromBundle(null)
        // With nothing restored, approve sends nothing and never sets a state, so the value stays
        // null.
        viewModel.approve()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(viewModel.state.value)
    }

    @Test
    fun submissionsWithoutAProgramStayLoadingAndSendNothing() {
        val viewModel = standIn.get<SubmissionsViewModel>()
        viewModel.readArguments(Bundle())
        viewModel.setDateRange(null)
        // Gives any background work time to post before the looper runs, so a request sent in
        // spite of the missing program would show up in the state.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(UiState.Loading, viewModel.state.value)
    }

    @Test
    fun aTaskReturnedFromItsScreenReplacesItInTheGroupedList() {
        val viewModel = standIn.get<TaskListViewModel2>()
        viewModel.reloadTasks(false)
        val groups = standIn.await(viewModel.groupedTasksLive)
        val task = groups[0].combinedTaskList!!.single()

        // The returned task goes in the intent under user_task_extra, with only its status
        // changed.
        viewModel.updateTaskFromIntent(Intent().putExtra("user_task_extra", task.copy(status = Status.IN_PROGRESS)))

        // Waits until the first group shows the new status; the id check confirms the task was
        // replaced, not added.
        val updated = standIn.await(viewModel.groupedTasksLive) { list ->
            list[0].combinedTaskList!!.single().status == Status.IN_PROGRESS
        }
        assertEquals(task.id, updated[0].combinedTaskList!!.single().id)
    }

    @Test
    fun aFileRowRebindsOnlyWhatChanged() {
        val report = Report.FileReport(uuid = "f1", title = "Photo", description = "", isRequired = false, isShareable = false, reportFieldOptions = null)
        val before = DetailsItem.ReportFileDetailsItem(report, progress = 10)

        val diff = UnitDetailsDiffCallback()

        // Only the progress changed, so only the progress is rebound.
        assertEquals(listOf("update_progress"), diff.getChangePayload(before, before.copy(progress = 60)))
        assertEquals(listOf("update_error"), diff.getChangePayload(before, before.copy(errorMessage = "Too big")))
        // Any change other than progress or error rebinds the whole row.
        assertEquals(listOf("update_full_item"), diff.getChangePayload(before, before.copy(isEnabled = false)))
    }

}
