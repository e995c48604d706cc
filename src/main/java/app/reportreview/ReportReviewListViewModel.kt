/*
 * Pages through report reviews for a list screen, appending each page behind a trailing loader
 * item while more pages may follow. loadReviews fetches the current page, loadNextPage advances it
 * unless the end was reached or a fetch is running, and onReturnFromReport restarts from page 1
 * when the closed report screen signals a review. page, isLastPage, items and pageJob are shared
 * by these calls.
 */
package app.reportreview

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.state.UiState
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.review.interactor.GetReportReviews
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import review.report.ReportReviewItem

class ReportReviewListViewModel(
    private val getReportReviews: GetReportReviews,
) : BaseViewModel() {

    private val stateLiveData: MutableLiveData<UiState<List<ReportReviewItem>>> = MutableLiveData()
    private var page = 1
    private var isLastPage = false
    private var pageJob: Job? = null
    private var items: MutableList<ReportReviewItem> = mutableListOf()

    val state: LiveData<UiState<List<ReportReviewItem>>>
        get() = stateLiveData

    fun loadNextPage() {
        // pageJob tracks only fetches started here, so a direct loadReviews call does not block
        // paging.
        if (isLastPage.not() && pageJob?.isActive != true) {
            // The page is raised before loading and rolled back on error, so a failed page is
            // requested again on the next call.
            page++
            pageJob = loadReviews(showLoader = false)
        }
    }

    fun loadReviews(showLoader: Boolean = true) = viewModelScope.launch {
        if (showLoader) {
            stateLiveData.value = UiState.Loading
        }

        when (val result = getReportReviews(page)) {
            is ExecutionResult.Success -> {
                // Page 1 replaces the whole list; later pages drop the old loader row first, so 20
                // items plus a loader become 40 plus a new loader.
                if (page == 1) {
                    items.clear()
                } else {
                    items.removeAll { it.isLoader }
                }

                items.addAll(result.data.map { ReportReviewItem(it) })
                // An empty page marks the end, leaving the list without a loader row and stopping
                // loadNextPage.
                isLastPage = result.data.isEmpty()

                if (isLastPage.not()) {
                    items.add(ReportReviewItem(isLoader = true))
                }

                // hand out copies so the observers get fresh item instances
                stateLiveData.value = UiState.Success(items.map { it.copy() })
            }

            is ExecutionResult.NetworkError -> {
                // Page 1 has nothing to roll back, so page never drops below 1.
                if (page > 1) page--
                stateLiveData.value = UiState.Error(result.errorMessage)
            }

            is ExecutionResult.ApiError -> {
                if (page > 1) page--
                stateLiveData.value = UiState.Error(result.modifiedResponse)
            }
        }
    }

    fun onReturnFromReport(data: Intent?) {
        if (data?.hasExtra("report_reviewed") == true) {
            // Resetting before loadReviews makes that fetch clear items and show the loader.
            page = 1
            isLastPage = false
            loadReviews()
        }
    }
}
