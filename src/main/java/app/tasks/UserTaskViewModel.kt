/*
 * Holds the state of one user task screen and loads it through task, tag and suggestion use cases.
 * Screen arguments choose a fetch by user-task id or by task id, and handleTaskResult then
 * publishes the task, starts its tag and suggestion loads, and may auto-start it. Start and
 * completion results replace the task state the same way, and a failure can carry the task already
 * on screen. Downloads go through FileDownloader, whose id is kept so that only the matching
 * completion broadcast shows a message.
 */
package app.tasks

import android.app.DownloadManager
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import app.util.FileDownloader
import com.melaleuca.android.R
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.tag.interactor.GetTagsUseCase
import com.evrinex.core.task.interactor.CompleteUserTask
import com.evrinex.core.task.interactor.GetSuggestedUserTasks
import com.evrinex.core.task.interactor.GetUserTaskById
import com.evrinex.core.task.interactor.GetUserTaskByTaskId
import com.evrinex.core.task.interactor.StartUserTask
import com.evrinex.core.task.model.UserTask
import kotlinx.coroutines.launch
import app.common.state.UiState

class UserTaskViewModel(
    private val getUserTaskById: GetUserTaskById,
    private val getUserTaskByTaskId: GetUserTaskByTaskId,
    private val getTagsUseCase: GetTagsUseCase,
    private val getSuggestedUserTasks: GetSuggestedUserTasks,
    private val fileUtils: FileDownloader,
    private val startUserTask: StartUserTask,
    private val completeUserTask: CompleteUserTask,
) : BaseViewModel() {

    private val taskState = MutableLiveData<UiState<*>>()
    private val suggestedTasksState = MutableLiveData<List<UserTask>>()
    private val tagsState = MutableLiveData<UiState<*>>()

    private val loadingState = MutableLiveData<Boolean>()
    /**
     * One-shot string resource ids for snackbar-style messages about downloads.
     */
    private val messageEvent = SingleLiveEvent<Int>()

    /**
     * Only the most recent download is remembered, so a later downloadFile call replaces the id
     * that onDownloadComplete matches against.
     */
    private var downloadId: Long? = null


    val message: LiveData<Int>
        get() = messageEvent

    val loading: LiveData<Boolean>
        get() = loadingState

    val suggestedTasks: LiveData<List<UserTask>>
        get() = suggestedTasksState

    /**
     * Exposes the filtered tag state written by loadFilteredTags.
     */
    val tasks: LiveData<UiState<*>>
        get() = tagsState

    fun getTaskState(): LiveData<UiState<*>> = taskState

    /**
     * Bundle.getLong returns the default -1 for a missing key, and takeIf turns that into null. A
     * user-task id wins over a task id, and with neither the screen gets a successful but empty
     * state.
     */
    fun loadFromArguments(arguments: Bundle?) {
        val userTaskId = arguments?.getLong("user_task_extra_id", -1)
            ?.takeIf { it != -1L }

        if (userTaskId != null) {
            loadTaskById(userTaskId)
            return
        }

        val taskId = arguments?.getLong("selected_task_extra_id", -1)
            ?.takeIf { it != -1L }

        if (taskId != null) {
            loadTaskByTaskId(taskId)
            return
        }

        taskState.value = UiState.Success(null)
    }

    fun onDownloadComplete(arguments: Bundle?) {
        val id = arguments?.getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        // The id is null when arguments is null, so it never matches a stored id.
        if (downloadId != null && downloadId == id) {
            messageEvent.value = R.string.label_download_completed
        }
    }

    fun hideLoading() {
        loadingState.value = false
    }

    fun showLoading() {
        loadingState.value = true
    }

    /**
     * Load task with currently used Task ID
     */
    fun refreshTask(userTask: UserTask) {
        // Passing the shown task lets a failed reload keep it on screen.
        loadTaskById(userTask.id, userTask)
    }

    /**
     * Load suggested tasks
     */
    private fun loadSuggestedTasks(task: UserTask) = viewModelScope.launch {
        // Returning early leaves any earlier suggestion list untouched, but a failed fetch clears
        // it to an empty list.
        if (!task.availableSuggestedTasks) return@launch

        val result = getSuggestedUserTasks.invoke(task.id)

        if (result is ExecutionResult.Success) {
            suggestedTasksState.value = result.data
        }else{
            suggestedTasksState.value = emptyList()
        }
    }

    /**
     * Loads the task's tags
     */
    private fun loadFilteredTags(tagIds: List<String>) = viewModelScope.launch {
        // With no tag ids the tag state is not touched, and no Loading state is posted.
        if (tagIds.isEmpty()) return@launch

        tagsState.value = UiState.Loading
        val result = getTagsUseCase.execute()

        tagsState.value = when (result) {
            is ExecutionResult.Success -> UiState.Success(
                result.data.filter { it.hydraId in tagIds }
            )
            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
        }
    }

    /**
     * Start UserTask
     */
    private fun startTask(task: UserTask) = viewModelScope.launch {
        val result = startUserTask.invoke(task.id)

        taskState.value = when (result) {
            is ExecutionResult.Success -> UiState.Success(result.data)
            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
        }
    }

    /**
     * Complete task
     */
    fun completeTask(userTask: UserTask) {
        // Loading is switched on before the coroutine starts and off only after the result is
        // posted.
        showLoading()
        viewModelScope.launch {
            val result = completeUserTask.invoke(userTask.id)

            taskState.value = when (result) {
                is ExecutionResult.Success -> UiState.Success(result.data)
                is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse, userTask)
                is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage, userTask)
            }

            hideLoading()
        }

    }

    /**
     * Download selected file
     */
    fun downloadFile(url: String) {

        // A null id means the download could not be queued, and the user sees the generic error
        // message instead.
        downloadId = fileUtils.enqueueDownload(url)
        messageEvent.value = if (downloadId != null) {
            R.string.label_downloading_file
        } else {
            R.string.error_something_went_wrong
        }
    }

    private fun loadTaskById(id: Long, shownTask: UserTask? = null) = viewModelScope.launch {
        taskState.value = UiState.Loading
        val result = getUserTaskById(id)
        handleTaskResult(result, shownTask)
    }

    private fun loadTaskByTaskId(taskId: Long) = viewModelScope.launch {
        taskState.value = UiState.Loading
        // With no shown task, an error from this path carries null.
        val result = getUserTaskByTaskId(taskId)
        handleTaskResult(result)
    }

    // A refresh that fails keeps the task the screen already shows.
    private fun handleTaskResult(result: ExecutionResult<*>, shownTask: UserTask? = null) {
        taskState.value = when (result) {
            is ExecutionResult.Success -> {
                // Tags and suggestions load in parallel coroutines, and they load even when the
                // task then auto-starts.
                val task = result.data as UserTask?
                loadFilteredTags(task?.tags ?: emptyList())
                task?.let { loadSuggestedTasks(it) }
                if(task?.autostart==true) {
                    // The started task's result replaces the loaded one
                    startTask(task)
                    // Returning skips the assignment to taskState, so it stays Loading until
                    // startTask posts its result. For example, an autostart task goes Loading,
                    // then the start call's Success or Error.
                    return
                }
                UiState.Success(result.data)
            }
            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse, shownTask)
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage, shownTask)
        }
    }
}
