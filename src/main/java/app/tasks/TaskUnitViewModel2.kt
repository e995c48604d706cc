/*
 * Keeps one user task's units as a list of TaskUnitItem rows and republishes the whole list
 * through stateLiveData after every change. Navigation requests go out through actionEvents, and
 * submit or retry outcomes go out through submitLiveData. bindUserTask has to run first:
 * openTaskUnit, retryUnit and onSubmitUnit return without doing anything while userTask is null.
 * Every row edit goes through replaceItem, or through updateDetail for a single field, which
 * rebuilds the immutable items list. A file upload takes two calls: FileUploadClickEvent records
 * the target unit and field in pendingFile, and onFileSelected later copies the picked content,
 * uploads it and writes progress and the result into that field.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.state.UiState
import app.deeplink.FileUtils
import app.deeplink.SingleLiveEvent
import app.task.details.DetailsItem
import app.task.details.FormEvent
import app.task.details.TaskInputValidator
import app.task.details.TaskNavigation
import app.task.details.TaskUnitItem
import app.task.details.ValidationError
import app.task.details.toTaskUnitItem
import app.util.FileIntents
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.task.interactor.RetryTaskUnit
import com.evrinex.core.task.interactor.SubmitTaskUnit
import com.evrinex.core.task.model.TaskUnit
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.model.config.UnitConfig
import com.evrinex.core.task.model.config.UnitResult
import com.evrinex.core.task.model.config.UnitResultRequestBody
import com.evrinex.core.task.model.config.form.Report
import com.evrinex.core.upload.refactor.interactor.UploadFile
import com.evrinex.data.translate.manager.TranslationsManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The units of one user task as expandable rows: form input, file uploads, submitting a unit,
 * retrying a SCORM unit and opening previous completions. A submitted unit hands the updated
 * task back through submitLiveData.
 */
class TaskUnitViewModel2(
    private val context: Context,
    private val submitTaskUnit: SubmitTaskUnit,
    private val retryTaskUnit: RetryTaskUnit,
    private val uploadFile: UploadFile,
    private val translationsManager: TranslationsManager,
) : BaseViewModel() {

    /**
     * Only this class writes the row list; views read it through the read-only stateLiveData
     * below.
     */
    private val state = MutableLiveData<UiState<List<TaskUnitItem>>>()
    val stateLiveData: LiveData<UiState<List<TaskUnitItem>>> = state

    /**
     * Navigation requests use their own channel, separate from the row state, so a request is not
     * mixed into the row list.
     */
    private val navigation = SingleLiveEvent<TaskNavigation>()
    val actionEvents: LiveData<TaskNavigation> = navigation

    /**
     * Each submit or retry publishes Loading, then either Success with the task rebuilt by
     * withResult or Error with the API or network message.
     */
    private val submitState = SingleLiveEvent<UiState<UserTask>>()
    val submitLiveData: LiveData<UiState<UserTask>> = submitState

    /**
     * This is the last task given to bindUserTask, and withResult builds on it to produce the
     * updated task.
     */
    private var userTask: UserTask? = null
    /**
     * Holds the current rows, including field drafts, validation errors and upload progress that
     * the bound task does not carry.
     */
    private var items: List<TaskUnitItem> = emptyList()

    /** The unit and file row a file pick was started for; the pick result lands there. */
    private var pendingFile: Pair<Long, String>? = null

    /** Rebuilds the rows from the task; rows already expanded stay expanded. */
    fun bindUserTask(task: UserTask?) {
        // A null task keeps the previous task and rows as they were.
        task ?: return
        userTask = task
        // Collapse state is carried over by unit id. For example, if unit 7 was expanded, the map
        // holds 7 to false and the rebuilt row for 7 is copied with false. A unit not seen before
        // keeps what toTaskUnitItem gave it.
        val collapsed = items.associate { it.taskUnitId to it.isCollapsed }
        items = task.units.map { unit ->
            unit.toTaskUnitItem(task.finished).let { item ->
                collapsed[item.taskUnitId]?.let { item.copy(isCollapsed = it) } ?: item
            }
        }
        state.value = UiState.Success(items)
    }

    /**
     * Only the row with this unit id flips; the other rows are copied unchanged.
     */
    fun toggleUnitExpanded(item: TaskUnitItem) =
        replaceItem(item.taskUnitId) { it.copy(isCollapsed = !it.isCollapsed) }

    fun openTaskUnit(item: TaskUnitItem) {
        val task = userTask ?: return
        // The whole task goes along with the unit, so the next screen has both.
        navigation.value = TaskNavigation.NavigateToPreviousCompletion(task, item.taskUnit)
    }

    /** A SCORM unit is played in the SCORM screen; its latest result, if any, goes along. */
    fun restartScorm(item: TaskUnitItem) {
        // For a unit whose config is not a SCORM config, nothing is opened.
        val config = item.taskUnit.unitConfig as? UnitConfig.ScormUnitConfig ?: return
        navigation.value = TaskNavigation.NavigateToScormScreen(
            config.courseId,
            item.taskUnit.unitsResults.firstOrNull()
        )
    }

    /** Starts a new attempt on the latest result, then opens the unit again. */
    fun retryUnit(item: TaskUnitItem) {
        // Without a bound task there is no task id for the request body, so nothing is retried.
        val task = userTask ?: return
        // The first result is the latest one, because withResult puts each new result at the
        // front.
        val lastResult = item.taskUnit.unitsResults.firstOrNull()
        // With no earlier result there is nothing to retry, so the player is opened directly.
        if (lastResult == null) {
            restartScorm(item)
            return
        }
        viewModelScope.launch {
            submitState.value = UiState.Loading
            // The retry targets the last result's id and sends an empty data map.
            when (val result = retryTaskUnit(lastResult.id, requestBody(task, item.taskUnit, emptyMap()))) {
                is ExecutionResult.Success -> {
                    // Success is published before the player opens, so observers already hold a
                    // task whose unit lists the new result first.
                    submitState.value = UiState.Success(task.withResult(item.taskUnit, result.data))
                    restartScorm(item)
                }
                is ExecutionResult.ApiError -> submitState.value = UiState.Error(result.modifiedResponse)
                is ExecutionResult.NetworkError -> submitState.value = UiState.Error(result.errorMessage)
            }
        }
    }

    /**
     * Any event not matched below is ignored.
     */
    fun onEvent(item: TaskUnitItem, event: FormEvent) {
        when (event) {
            is FormEvent.ValueChangeEvent -> updateDetail(item.taskUnitId, event.element.id) {
                // A new value clears that field's error; onSubmitUnit validates it again on the
                // next submit.
                it.clone(localDraftedData = event.value, errorMessage = null)
            }
            is FormEvent.OpenDatePickerEvent -> navigation.value =
                TaskNavigation.NavigateToDatePicker(event.element, item)
            is FormEvent.FileUploadClickEvent -> {
                // The picker result comes back later through onFileSelected with no row attached,
                // so the target unit and field are remembered here.
                pendingFile = item.taskUnitId to event.element.id
                val mimeType = when (event.element.report) {
                    is Report.ImageReport -> "image/*"
                    is Report.VideoReport -> "video/*"
                    else -> "*/*"
                }
                // The field id and the mime type travel with the intent as extras.
                navigation.value = TaskNavigation.NavigateToFilePicker(
                    FileIntents.createGetContentIntent(arrayOf(mimeType))
                        .putExtra("contract_identifier", event.element.id)
                        .putExtra("mime_type_extra", mimeType)
                )
            }
            is FormEvent.FileCancelEvent -> updateDetail(item.taskUnitId, event.element.id) {
                (it as DetailsItem.ReportFileDetailsItem).copy(rwFile = null, progress = 0, localDraftedData = null)
            }
            is FormEvent.FileClickEvent -> navigation.value =
                TaskNavigation.NavigateToFileViewer(FileIntents.createViewIntent(Uri.parse(event.element)))
            else -> Unit
        }
    }

    /** Copies the picked file to the cache and uploads it into the row the pick was started for. */
    fun onFileSelected(uri: Uri, key: String, mimeType: String?) {
        // A result with no recorded pick is dropped.
        val (unitId, detailId) = pendingFile ?: return
        // The type comes from the content resolver first, then from the caller's mimeType, and
        // falls back to "application/octet-stream".
        val type = context.contentResolver.getType(uri) ?: mimeType ?: "application/octet-stream"
        // If the provider gives no display name, the key is used as the cache file name.
        val fileName = FileUtils(context).displayName(uri) ?: key
        viewModelScope.launch {
            // Picks with the same name write to the same cache file.
            val file = File(context.cacheDir, fileName)
            // The copy runs on the IO dispatcher. When openInputStream returns null, the block
            // yields null and the launch ends without an upload.
            withContext(Dispatchers.IO) {
                context.contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
            } ?: return@launch
            // Each progress value is applied by launching on viewModelScope, so the change to
            // items and state is made from the view model's own scope.
            val result = uploadFile("task_unit_file", fileName, file, type) { progress ->
                viewModelScope.launch {
                    // Progress is written into the field recorded in pendingFile, not into
                    // whichever row is current on screen.
                    updateDetail(unitId, detailId) {
                        (it as DetailsItem.ReportFileDetailsItem).copy(progress = progress)
                    }
                }
            }
            // On success the uploaded file's hydraId, or its id when hydraId is null, becomes the
            // field's draft value. onSubmitUnit then sends that identifier, and progress goes back
            // to 0.
            when (result) {
                is ExecutionResult.Success -> updateDetail(unitId, detailId) {
                    (it as DetailsItem.ReportFileDetailsItem).copy(
                        rwFile = result.data,
                        progress = 0,
                        localDraftedData = result.data.hydraId ?: result.data.id,
                        errorMessage = null
                    )
                }
                is ExecutionResult.ApiError -> updateDetail(unitId, detailId) { it.clone(errorMessage = result.modifiedResponse) }
                is ExecutionResult.NetworkError -> updateDetail(unitId, detailId) { it.clone(errorMessage = result.errorMessage) }
            }
        }
    }

    /**
     * A SCORM unit opens its player. Other units: every field is checked first; any invalid field
     * gets its message and nothing is sent. Otherwise
     * the values are submitted, on top of the latest draft when there is one.
     */
    fun onSubmitUnit(item: TaskUnitItem) {
        // Without a bound task there is nothing to submit against.
        val task = userTask ?: return
        // A SCORM unit is taken in its player; the player sends its own results.
        if (item.taskUnit is TaskUnit.ScormTaskUnit) return restartScorm(item)
        // The row is read from items rather than from the passed item, because drafts and errors
        // entered after the row was drawn exist only in items. The passed item is used only when
        // no row matches.
        val current = items.firstOrNull { it.taskUnitId == item.taskUnitId } ?: item
        // Each field is validated against its draft, or against its saved value when there is no
        // draft.
        val checked = current.details.map { detail ->
            val input = detail.localDraftedData ?: detail.value
            when (val error = TaskInputValidator.validate(input, detail)) {
                is ValidationError.FieldError ->
                    detail.clone(errorMessage = translationsManager.getTranslationValueByKey(error.messageRes))
                // GenericError counts as a pass here and clears the field's message.
                ValidationError.GenericError -> detail.clone(errorMessage = null)
            }
        }
        // If any field has an error, the rows are republished with their messages and no request
        // is made.
        if (checked.any { it.errorMessage != null }) {
            replaceItem(item.taskUnitId) { it.copy(details = checked) }
            return
        }
        // Fields with neither a draft nor a value are left out. For example, a="x", b with
        // nothing, and c with draft "y" give {a: "x", c: "y"}.
        val data = checked.mapNotNull { detail -> (detail.localDraftedData ?: detail.value)?.let { detail.id to it } }.toMap()
        // The draft's id is passed only when the latest result is a draft; otherwise
        // submitTaskUnit receives null.
        val draftId = current.taskUnit.unitsResults.firstOrNull()?.takeIf { it.isDrafted() }?.id
        viewModelScope.launch {
            submitState.value = UiState.Loading
            // The body is built from the current unit, the same one withResult updates on success.
            when (val result = submitTaskUnit(draftId, requestBody(task, current.taskUnit, data))) {
                is ExecutionResult.Success -> submitState.value =
                    UiState.Success(task.withResult(current.taskUnit, result.data))
                is ExecutionResult.ApiError -> submitState.value = UiState.Error(result.modifiedResponse)
                is ExecutionResult.NetworkError -> submitState.value = UiState.Error(result.errorMessage)
            }
        }
    }

    /**
     * The request identifies the task and the unit by their hydraIds.
     */
    private fun requestBody(task: UserTask, unit: TaskUnit, data: Map<String, Any>) =
        UnitResultRequestBody(task.hydraId, unit.hydraId, data)

    /** The new result goes first, as the latest result of its unit. */
    private fun UserTask.withResult(unit: TaskUnit, result: UnitResult): UserTask = copy(
        units = units.map {
            // For example, results [r2, r1] with a new r3 give [r3, r2, r1]. A result whose id
            // matches r2 replaces it at the front, giving [r2', r1], with no duplicate.
            if (it.id == unit.id) it.clone(unitsResults = listOf(result) + it.unitsResults.filterNot { r -> r.id == result.id })
            else it
        }
    )

    /**
     * Only field detailId in unit unitId changes. Ids that match nothing leave the rows as they
     * are, but the list is still republished.
     */
    private fun updateDetail(unitId: Long, detailId: String, change: (DetailsItem) -> DetailsItem) =
        replaceItem(unitId) { unit ->
            unit.copy(details = unit.details.map { if (it.id == detailId) change(it) else it })
        }

    /**
     * Every call emits the list, even when no row matched.
     */
    private fun replaceItem(unitId: Long, change: (TaskUnitItem) -> TaskUnitItem) {
        items = items.map { if (it.taskUnitId == unitId) change(it) else it }
        state.value = UiState.Success(items)
    }
}
