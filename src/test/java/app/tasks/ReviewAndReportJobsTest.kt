/*
 * Walks a manager's report review through the view models fetched from TasksStandInRule.
 * firstReview loads the reviewable list and returns its first real review; the detail view model
 * receives it in a bundle, then approves or rejects it, and the tests wait on its state for the
 * new status. Report pages are loaded by id and by slug through ReportTabsViewModel, with an
 * unknown slug ending in an error state. Each wait is tied to a predicate, because a state seen
 * earlier may still be the current one.
 */
package app.tasks

import android.app.Application
import androidx.core.os.bundleOf
import app.common.state.UiState
import app.reportreview.ReportReviewDetailViewModel
import app.reportreview.ReportReviewListViewModel
import com.evrinex.core.review.model.ReportReview
import com.evrinex.core.task.model.Status
import com.evrinex.evrinex.core.reports.ReportTabsState
import com.evrinex.evrinex.core.reports.ReportTabsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import review.report.ReportReviewItem

/** A manager's report review (list, approve, reject with a reason) and report pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewAndReportJobsTest {

    /**
     * The annotation goes on the getter because JUnit reads rules from a public field or method.
     */
    @get:Rule
    val standIn = TasksStandInRule()

    /**
     * Loads the reviewable list and returns the review of its first row not marked isLoader; it
     * fails if that row has no review.
     */
    private fun firstReview(): ReportReview {
        val list = standIn.get<ReportReviewListViewModel>()
        list.loadReviews()
        val state = standIn.await(list.state) { it is UiState.Success<*> }
        @Suppress("UNCHECKED_CAST")
        val items = (state as UiState.Success<List<ReportReviewItem>>).data
        return items.first { !it.isLoader }.reportReview!!
    }

    @Test
    fun reviewableReportsListOtherUsersReportsAndApproveChangesTheirStatus() {
        val review = firstReview()
        assertEquals("Bob Marsh", review.profile.fullName)
        assertEquals(Status.IN_REVIEW, review.status)

        val detail = standIn.get<ReportReviewDetailViewModel>()
        // The detail view model acts only on the review restored from the bundle under
        // report_review_extra; with none restored, approve does nothing.
        detail.restoreFromBundle(bundleOf("report_review_extra" to review))
        detail.approve()

        // Waits for a Success whose review is APPROVED, not just any Success.
        val approved = standIn.await(detail.state) { it is UiState.Success<*> && (it.data as ReportReview).status == Status.APPROVED }
        assertTrue(approved is UiState.Success<*>)
        // approved reports leave the reviewable list
        val again = standIn.get<ReportReviewListViewModel>()
        again.loadReviews()
        @Suppress("UNCHECKED_CAST")
        val left = (standIn.await(again.state) { it is UiState.Success<*> } as UiState.Success<List<ReportReviewItem>>).data
        assertEquals(emptyList<ReportReviewItem>(), left)
    }

    @Test
    fun rejectingNeedsAReasonAndKeepsIt() {
        val review = firstReview()
        val detail = standIn.get<ReportReviewDetailViewModel>()
        detail.restoreFromBundle(bundleOf("report_review_extra" to review))
        // A blank reason is refused and ends in an error state.
        detail.reject(" ")
        // The result is not used; this only waits for the refusal to arrive.
        standIn.await(detail.state) { it is UiState.Error<*> }

        // the refused reject keeps the review, so a reject with a reason still reaches the stand-in
        detail.reject("Add the shop names")

        standIn.await(detail.state) { it is UiState.Success<*> && (it.data as ReportReview).status == Status.REJECTED }
        // The reason is read back from the review's latest result.
        assertEquals("Add the shop names", detail.reviews.value!!.first().lastResult?.rejectReason)
    }

    @Test
    fun reportPagesOpenByIdAndBySlugWithTheirTabs() {
        val viewModel = standIn.get<ReportTabsViewModel>()
        // Report 1 has two tabs, checked by location.
        viewModel.loadTabsById("1")
        val byId = standIn.await(viewModel.tabs) { it is ReportTabsState.TabsReceived }
        assertEquals(listOf("sales-month", "sales-year"), (byId as ReportTabsState.TabsReceived).tabs.reportTabs.map { it.location })

        // An unknown slug ends in an error state; loading a known slug afterwards on the same view
        // model still succeeds.
        viewModel.loadTabsBySlug("nope")
        assertTrue(standIn.await(viewModel.tabs) { it is ReportTabsState.Error } is ReportTabsState.Error)
        viewModel.loadTabsBySlug("sales")
        val bySlug = standIn.await(viewModel.tabs) { it is ReportTabsState.TabsReceived }
        assertEquals("Sales reports", (bySlug as ReportTabsState.TabsReceived).tabs.title)
    }
}
