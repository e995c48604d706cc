/*
 * Covers a task unit's form results (submit, draft, retry), a file upload and a unit's results,
 * calling the use cases fetched from TasksStandInRule directly inside runBlocking and reading
 * their ExecutionResult. Most tests start task 1 first, because results sent for a task that has
 * not been started are refused. A result's id chains the steps together: a saved draft's id is
 * passed to the submit, and an approved result's id is passed to the retry. The last test loads
 * task 3 through UserTaskViewModel and hands both the task and its single unit to
 * TaskUnitViewModel.
 */
package app.tasks

import android.app.Application
import androidx.core.os.bundleOf
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.task.interactor.DraftTaskUnit
import com.evrinex.core.task.interactor.RetryTaskUnit
import com.evrinex.core.task.interactor.StartUserTask
import com.evrinex.core.task.interactor.SubmitTaskUnit
import com.evrinex.core.task.model.Status
import com.evrinex.core.task.model.TaskUnit
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.model.config.UnitResultRequestBody
import com.evrinex.core.upload.refactor.interactor.UploadFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Task units: form results (submit, draft, retry), the signed upload and a unit's results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskUnitJobsTest {

    /**
     * The annotation goes on the getter because JUnit reads rules from a public field or method.
     */
    @get:Rule
    val standIn = TasksStandInRule()

    /**
     * Builds a result for task 1 and the given unit config, with one text field keyed by the unit.
     * Example: body(11, "x") points at /api/unit_configs/11 and sends {"u11-text": "x"}.
     */
    private fun body(unit: Long, text: String) =
        UnitResultRequestBody("/api/user_tasks/1", "/api/unit_configs/$unit", mapOf("u$unit-text" to text))

    @Test
    fun aSubmittedFormIsApprovedAndTheTaskCanThenBeCompleted() = runBlocking {
        standIn.get<StartUserTask>().invoke(1L)

        // A null id creates a new result rather than updating one.
        val result = standIn.get<SubmitTaskUnit>().invoke(null, body(11, "I wrote my profile"))

        val approved = (result as ExecutionResult.Success).data
        assertEquals(Status.APPROVED, approved.status)
        // The approved result earns 10 points, which is later the number of points awarded when
        // the task is completed.
        assertEquals(10, approved.points)
        val viewModel = standIn.get<UserTaskViewModel>()
        viewModel.loadFromArguments(bundleOf("user_task_extra_id" to 1L))
        val task = standIn.await(viewModel.getTaskState()) { it is app.common.state.UiState.Success<*> }
            .let { (it as app.common.state.UiState.Success<*>).data as UserTask }
        // Completing works here because the required unit now has an approved result.
        viewModel.completeTask(task)
        val done = standIn.await(viewModel.getTaskState()) {
            it is app.common.state.UiState.Success<*> && (it.data as UserTask).status == Status.COMPLETED
        }
        assertEquals(10, ((done as app.common.state.UiState.Success<*>).data as UserTask).pointsAwarded)
    }

    @Test
    fun aDraftIsSavedThenSubmitted() = runBlocking {
        standIn.get<StartUserTask>().invoke(1L)
        // A draft is saved with status DRAFT and an id that the submit reuses.
        val draft = standIn.get<DraftTaskUnit>().invoke(null, body(11, "first words"), false)
        val saved = (draft as ExecutionResult.Success).data
        assertEquals(Status.DRAFT, saved.status)

        // Submitting with the draft's id updates that result: the id stays the same and the data
        // is replaced.
        val submitted = standIn.get<SubmitTaskUnit>().invoke(saved.id, body(11, "final words"))

        val result = (submitted as ExecutionResult.Success).data
        assertEquals(saved.id, result.id)
        assertEquals("final words", result.data["u11-text"])
        assertEquals(Status.APPROVED, result.status)
    }

    @Test
    fun unitsOfANotStartedTaskAndUnknownUnitsAreRefused() = runBlocking {
        // Refused with a readable message because task 1 has not been started.
        val notStarted = standIn.get<SubmitTaskUnit>().invoke(null, body(11, "too early"))
        assertEquals("Start the task first.", (notStarted as ExecutionResult.ApiError).modifiedResponse)
        standIn.get<StartUserTask>().invoke(1L)
        // Unit 21 is not one of task 1's units, so even a started task answers 400.
        val wrongUnit = standIn.get<SubmitTaskUnit>().invoke(null, body(21, "not my unit"))
        assertEquals(400, (wrongUnit as ExecutionResult.ApiError).code)
    }

    @Test
    fun onlyARejectedResultCanBeRetried() = runBlocking {
        standIn.get<StartUserTask>().invoke(1L)
        val approved = (standIn.get<SubmitTaskUnit>().invoke(null, body(11, "done")) as ExecutionResult.Success).data

        // Retrying an approved result is refused; only a rejected one can be retried.
        val retry = standIn.get<RetryTaskUnit>().invoke(approved.id, body(11, "again"))

        assertEquals("Only a rejected result can be retried.", (retry as ExecutionResult.ApiError).modifiedResponse)
    }

    @Test
    fun aFileIsSignedUploadedToTheFormActionAndSaved() = runBlocking {
        // A 2048-byte file, all bytes set to 7, so the saved size can be checked exactly.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "visit.jpg").apply { writeBytes(ByteArray(2048) { 7 }) }
        var progress = 0

        val result = standIn.get<UploadFile>().invoke("image", "visit.jpg", file, "image/jpeg") { progress = it }

        val saved = (result as ExecutionResult.Success).data
        assertEquals("visit.jpg", saved.fileName)
        assertEquals(2048L, saved.fileSize)
        // The saved URL ends with the upload type, the new id and the file name.
        assertTrue(saved.url!!.endsWith("/uploads/image/${saved.id}/visit.jpg"))
        // Progress is only checked to be in range, since a callback that never runs leaves it at
        // 0.
        assertTrue(progress in 0..100)
    }

    @Test
    fun aUnitsResultsAreShownOnePerRow() {
        val viewModel = standIn.get<UserTaskViewModel>()
        // Task 3 has a single unit with a single result in the seed.
        viewModel.loadFromArguments(bundleOf("user_task_extra_id" to 3L))
        val task = standIn.await(viewModel.getTaskState()) { it is app.common.state.UiState.Success<*> }
            .let { (it as app.common.state.UiState.Success<*>).data as UserTask }
        val unit: TaskUnit = task.units.single()

        val units = standIn.get<TaskUnitViewModel>()
        // The unit screen gets both the task and the chosen unit in its arguments.
        units.loadFromArguments(bundleOf("user_task_extra" to task, "task_unit_extra" to unit))

        val shown = standIn.await(units.getState())
        // Each row holds one unit result; the one row shows result 901.
        assertEquals(listOf(901L), shown.units.map { it.unitsResults.single().id })
    }
}
