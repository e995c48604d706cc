/*
 * Checks the programs a user sees, a single program, submissions and a submission's details, with
 * all objects fetched through TasksStandInRule and its seeded data. Application is used in place
 * of the app's own application class. Results are read by casting to ExecutionResult.Success or
 * ApiError, so any other result fails the test with a cast error.
 */
package app.tasks

import android.app.Application
import app.program.state.ListState
import app.program.viewmodel.TaskProgramsViewModel
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.program.interactor.GetBraraNiaById
import com.evrinex.core.submissions.interactor.GetSubmissionDetails
import com.evrinex.core.submissions.interactor.GetSubmissions
import com.evrinex.core.task.model.Status
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Programs, a program, its submissions and a submission's details. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgramJobsTest {

    /**
     * The annotation goes on the getter because JUnit reads rules from a public field or method.
     */
    @get:Rule
    val standIn = TasksStandInRule()

    @Test
    fun programsListTheUsersPrograms() {
        val viewModel = standIn.get<TaskProgramsViewModel>()
        // reload() only starts the load; await then skips the states that come before Completed.
        viewModel.reload()

        val state = standIn.await(viewModel.programs) { it is ListState.Completed }
        assertEquals(listOf("Onboarding", "Field sales"), (state as ListState.Completed).items.map { it.title })
        // execute is a suspend function, so it runs under runBlocking.
        val program = runBlocking { standIn.get<GetBraraNiaById>().execute(2L) }
        assertEquals("Visits and reports", (program as ExecutionResult.Success).data.description)
    }

    @Test
    fun submissionsFilterByStatusAndOpenWithTheirResultsAndHistory() = runBlocking {
        val submissions = standIn.get<GetSubmissions>()
        val all = (submissions(1L, 1L, 1) as ExecutionResult.Success).data
        assertEquals(listOf(3L), all.map { it.id })
        assertEquals(mapOf(Status.APPROVED to 1), all.single().unitResults)
        // Same query with an in_progress status filter: the one submission is approved, so nothing
        // is returned.
        val none = submissions(1L, 1L, 1, listOf("in_progress")) as ExecutionResult.Success
        assertEquals(emptyList<Any>(), none.data)

        val details = (standIn.get<GetSubmissionDetails>().invoke(3L) as ExecutionResult.Success).data
        assertEquals(listOf(901L), details.unitResults?.map { it.id })
        assertEquals(listOf(Status.COMPLETED, Status.IN_PROGRESS), details.historyRecords?.map { it.status })
    }

    @Test
    fun anUnknownSubmissionIsNotFound() = runBlocking {
        val result = standIn.get<GetSubmissionDetails>().invoke(77L)
        // Details for an id missing from the seed come back as an API error with code 404.
        assertEquals(404, (result as ExecutionResult.ApiError).code)
    }
}
