/*
 * Reads a Submission from fragment arguments, loads its details and turns them into a flat list of
 * report rows, published through stateLiveData as Loading and then Error or Success. After a load,
 * every Success emission republishes the same mutable items list. Collapsing a unit or attaching a
 * fetched file replaces one entry by index and emits the list again. File and link events from
 * unit details either fetch a file in a coroutine, post a navigation event carrying a view intent,
 * or pass a URL to the deep-link handler. readSubmissionFromBundle must run first, because loading
 * and the header row both depend on the submission it stores.
 */
package submissiondetails

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.DeepLinkHandler2
import app.deeplink.SingleLiveEvent
import app.task.details.DetailsItem
import app.task.details.FormEvent
import app.task.details.TaskNavigation
import app.task.details.TaskUnitAction
import app.task.details.TaskUnitItem
import app.task.details.toDetailsItems
import app.util.FileIntents
import com.melaleuca.android.R
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.files.GetFile
import com.evrinex.core.submissions.interactor.GetSubmissionDetails
import com.evrinex.core.submissions.model.Submission
import com.evrinex.core.submissions.model.SubmissionDetails
import com.evrinex.core.task.model.TaskUnit
import com.evrinex.core.task.model.config.UnitResult
import com.evrinex.core.upload.refactor.model.RWFile
import com.evrinex.data.translate.manager.TranslationsManager
import kotlinx.coroutines.launch
import report.items.ReportListItem
import app.common.state.UiState

class SubmissionDetailsViewModel(
    private val getSubmissionDetails: GetSubmissionDetails,
    private val translationsManager: TranslationsManager,
    private val fileUseCase: GetFile,
    private val linkingUtil: DeepLinkHandler2
) : BaseViewModel() {

    /**
     * Lazy, so the translation is first read in mapSubmissionDetails, and only when unitResults is
     * non-empty.
     */
    private val reportsLabel by lazy { translateReportsLabel() }
    private fun translateReportsLabel() =
        translationsManager.getTranslationValueByKey(R.string.label_reports_activity)

    /**
     * Also lazy; it is first read when the header row is built, which happens only if a submission
     * was found in the bundle.
     */
    private val programLabel by lazy { translateProgramLabel() }
    private fun translateProgramLabel() =
        translationsManager.getTranslationValueByKey(R.string.label_program)

    private val _state = MutableLiveData<UiState<List<ReportListItem>>>()
    val stateLiveData: LiveData<UiState<List<ReportListItem>>> = _state

    private val navigationEvents = SingleLiveEvent<TaskNavigation>()

    /**
     * Replaced as a whole on each successful load and edited by index afterwards, so indexes
     * coming from the UI must match positions in this list.
     */
    private var items = mutableListOf<ReportListItem>()

    private var selectedSubmission: Submission? = null

    fun getNavigationEvents(): LiveData<TaskNavigation> = navigationEvents

    fun readSubmissionFromBundle(arguments: Bundle?) {
        // Stays null when arguments is null or holds no Submission under this key, and then no
        // load starts.
        selectedSubmission = arguments?.let { bundle ->
            // The typed getParcelable overload is only available from API 33
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("submission_extra", Submission::class.java)
            } else {
                bundle.getParcelable<Parcelable>("submission_extra") as? Submission
            }
        }
        selectedSubmission?.id?.let(::loadSubmission)
    }

    /**
     * Only these three event kinds are handled; any other detailsEvent is ignored.
     */
    fun onTaskUnitEvent(index: Int, event: TaskUnitAction.OnUnitDetailsEvent) {
        val detailsEvent = event.detailsEvent
        when {
            detailsEvent is FormEvent.FileUnitResultEvent -> {
                viewModelScope.launch {
                    // Captured before the suspending fetch; it identifies which detail row
                    // receives the result.
                    val uuid = detailsEvent.value.report.uuid
                    val result = fileUseCase(detailsEvent.element)
                    // The index is used after suspension, and forwardFileResult rechecks it
                    // because a reload may have replaced items while the fetch ran.
                    forwardFileResult(index, uuid, result)
                }
            }

            detailsEvent is FormEvent.FileClickEvent -> {
                openLink(detailsEvent.element)
            }

            detailsEvent is FormEvent.ValueChangeEvent.ExternalLinkClickEvent -> {
                val reportFieldOptions = detailsEvent.element.report.reportFieldOptions
                // The url is null when the element has no reportFieldOptions.
                linkingUtil.handleUrl(reportFieldOptions?.url)
            }
        }
    }

    fun updateUnitItem(index: Int, unit: TaskUnitItem) {
        // Negative indexes are ignored; any other index must be in range and point at a
        // ReportItem, or the access or cast throws.
        if (index < 0) return
        // The stored flag is the inverse of the one passed in, e.g. a unit arriving with
        // isCollapsed = true is stored expanded.
        val updatedItem = (items[index] as ReportListItem.ReportItem).copy(
            taskUnit = unit.copy(isCollapsed = !unit.isCollapsed)
        )
        items[index] = updatedItem
        _state.value = UiState.Success(items)
    }

    private fun loadSubmission(submissionId: Long) = viewModelScope.launch {
        // Emitted before the request; the result replaces it on the main thread once
        // getSubmissionDetails returns.
        _state.value = UiState.Loading

        _state.value = when (val result = getSubmissionDetails(submissionId)) {
            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
            is ExecutionResult.Success -> {
                // Only Success replaces items; on an error the previous list is kept for later
                // index-based updates.
                items = mapSubmissionDetails(result.data)
                UiState.Success(items)
            }
        }
    }

    /**
     * Example: two unit results where only the second has a unitConfig yield header, activity,
     * reports header, status, status, item.
     */
    private fun mapSubmissionDetails(details: SubmissionDetails): MutableList<ReportListItem> {
        val items = mutableListOf<ReportListItem>()

        selectedSubmission?.let { submission ->
            items += ReportListItem.SubmissionHeader(submission, programLabel)
        }

        details.historyRecords?.let { historyRecords ->
            items += ReportListItem.TaskActivity(historyRecords, details.user)
        }

        details.unitResults?.let { unitResults ->
            if (unitResults.isNotEmpty()) {
                items += ReportListItem.ReportActivityHeader(reportsLabel)
                unitResults.forEach { result ->
                    val date = result.updatedAt ?: result.createdAt
                    items += ReportListItem.ReportItemStatus(date, result.status, details.user)
                    result.unitConfig?.let { unitConfig ->
                        items += ReportListItem.ReportItem(result.buildUnitItem(unitConfig), details.user)
                    }
                }
            }
        }

        return items
    }

    /**
     * Returns without emitting when the index is out of range, the row is not a ReportItem, has no
     * taskUnit, or no file detail matches the uuid.
     */
    private fun forwardFileResult(index: Int, uuid: String, it: ExecutionResult<RWFile>) {
        val item = items.getOrNull(index) ?: return
        if (item is ReportListItem.ReportItem) {
            val taskUnitItem = item.taskUnit ?: return
            val details = taskUnitItem.details.toMutableList()
            val detailIndex = details.indexOfFirst { d -> d.id == uuid }
            if (detailIndex == -1) {
                return
            } else {
                val fileDetails = details[detailIndex] as? DetailsItem.ReportFileDetailsItem ?: return
                val newDetails = when (it) {
                    is ExecutionResult.Success -> {
                        val file = it.data
                        // A successful fetch also clears any earlier error on that row.
                        fileDetails.copy(rwFile = file, errorMessage = null)
                    }
                    is ExecutionResult.ApiError -> {
                        fileDetails.copy(errorMessage = it.modifiedResponse)
                    }
                    is ExecutionResult.NetworkError -> {
                        fileDetails.copy(errorMessage = it.errorMessage)
                    }
                }
                details[detailIndex] = newDetails
                items[index] = item.copy(taskUnit = taskUnitItem.copy(details = details))
                _state.value = UiState.Success(items)
                return
            }
        }
    }

    private fun openLink(it: String) {
        val webpage: Uri = it.toUri()
        val intent = FileIntents.createViewIntent(webpage)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        navigationEvents.value = TaskNavigation.NavigateToFileViewer(intent)
    }

    /**
     * Details are built from the receiver's own unitConfig, not from unit, and are empty when it
     * is missing; the date falls back as in the status row.
     */
    private fun UnitResult.buildUnitItem(unit: TaskUnit): TaskUnitItem {
        return TaskUnitItem(
            unit,
            true,
            unit is TaskUnit.ScormTaskUnit,
            unitConfig?.unitConfig?.toDetailsItems(false, this).orEmpty(),
            true,
            rejectReason,
            updatedAt ?: createdAt,
        )
    }
}
