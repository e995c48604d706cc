/*
 * Holds one report review for a detail screen and lets the user approve it, reject it with a
 * reason, or download a file attached to it. restoreFromBundle seeds both LiveData streams from a
 * parcelled review and has to run first, since approve and reject do nothing until state holds a
 * review. Each action sets state to Loading, runs its use case in viewModelScope, then maps the
 * ExecutionResult back into state and the detail items. File downloads only touch the matching
 * file item in reviews and leave state alone.
 */
package app.reportreview

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.state.UiState
import app.task.details.DetailsItem
import app.task.details.FormEvent
import app.task.details.reviewToDetailsItems
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.files.GetFile
import com.evrinex.core.review.interactor.ApproveReport
import com.evrinex.core.review.interactor.RejectReport
import com.evrinex.core.review.model.ReportReview
import com.evrinex.core.task.model.config.UnitResult
import com.evrinex.core.upload.refactor.model.RWFile
import kotlinx.coroutines.launch

class ReportReviewDetailViewModel(
    private val getFile: GetFile,
    private val approveReport: ApproveReport,
    private val rejectReport: RejectReport,
) : BaseViewModel() {

    private val stateLiveData: MutableLiveData<UiState<ReportReview>> = MutableLiveData()
    private val reviewsLiveData: MutableLiveData<List<DetailsItem>> = MutableLiveData()

    val state: LiveData<UiState<ReportReview>>
        get() = stateLiveData

    val reviews: LiveData<List<DetailsItem>>
        get() = reviewsLiveData

    /**
     * A null bundle, or one without a ReportReview under the key, leaves both streams unset, so
     * approve and reject return early afterwards.
     */
    fun restoreFromBundle(bundle: Bundle?) {
        bundle?.getReportReview()?.let { review ->
            stateLiveData.value = UiState.Success(review)
            reviewsLiveData.value = review.reviewToDetailsItems()
        }
    }

    /**
     * Returns the review carried by Success or Error; Loading or a value never set yields null.
     */
    private fun loadedReview() =
        stateLiveData.value.let { (it as? UiState.Success)?.data ?: (it as? UiState.Error)?.data }

    fun approve() {
        // Approve and reject act on the loaded review, which an Error still carries; while Loading
        // the call is ignored.
        val report = loadedReview() ?: return
        // the hydra id without its leading character
        val id = report.hydraId.substring(1)

        // Setting Loading before launching makes a second tap a no-op until the result arrives,
        // because loadedReview yields null while Loading.
        stateLiveData.value = UiState.Loading
        viewModelScope.launch {
            val result = approveReport(id)
            applyApproveResult(report, result)
        }
    }

    /**
     * Same flow as approve with the reason passed through; the result goes through
     * applyApproveResult as well.
     */
    fun reject(reason: String) {
        val report = loadedReview() ?: return
        val id = report.hydraId.substring(1)

        stateLiveData.value = UiState.Loading
        viewModelScope.launch {
            val result = rejectReport(id, reason)
            applyApproveResult(report, result)
        }
    }

    /**
     * The file result is matched to the details item whose id equals the report uuid; the launched
     * Job is returned.
     */
    fun downloadFile(event: FormEvent.FileUnitResultEvent) = viewModelScope.launch {
        val formId = event.value.report.uuid
        val result = getFile(event.element)
        applyRejectResult(formId, result)
    }

    private fun applyApproveResult(report: ReportReview, result: ExecutionResult<UnitResult>) {
        when (result) {
            is ExecutionResult.Success -> {
                val reviews = reviewsLiveData.value.orEmpty().toMutableList()
                // Every detail item is cloned with lastResult set to the returned UnitResult, so
                // three items give three clones.
                repeat(reviews.size) { i -> reviews[i] = reviews[i].clone(lastResult = result.data) }
                // A new list is posted rather than the old one mutated, so observers receive a
                // changed value.
                reviewsLiveData.value = reviews
                // On ApiError or NetworkError the state becomes Error carrying the loaded review,
                // so approve or reject can be tried again.
                stateLiveData.value = UiState.Success(
                    report.copy(status = result.data.status)
                )
            }

            is ExecutionResult.ApiError -> stateLiveData.value = UiState.Error(result.modifiedResponse, report)
            is ExecutionResult.NetworkError -> stateLiveData.value = UiState.Error(result.errorMessage, report)
        }
    }

    private fun applyRejectResult(formId: String, result: ExecutionResult<RWFile?>) {
        val reviews = reviewsLiveData.value.orEmpty().toMutableList()
        val index = reviews.indexOfFirst { it.id == formId }
        // An id with no matching item, or a match that is not a file item, changes nothing.
        if (index != -1) {
            val item = (reviews[index] as? DetailsItem.ReportFileDetailsItem) ?: return
            // Success stores the file and clears an earlier error; an error keeps the old rwFile
            // and only sets the message.
            val updatedItem = when (result) {
                is ExecutionResult.Success -> item.copy(
                    rwFile = result.data,
                    errorMessage = null
                )

                is ExecutionResult.ApiError -> item.copy(errorMessage = result.modifiedResponse)
                is ExecutionResult.NetworkError -> item.copy(errorMessage = result.errorMessage)
            }

            reviews[index] = updatedItem
            reviewsLiveData.value = reviews
        }
    }
}

// the typed getter is only available from API 33 on
private fun Bundle.getReportReview(): ReportReview? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelable("report_review_extra", ReportReview::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>("report_review_extra") as? ReportReview
    }
