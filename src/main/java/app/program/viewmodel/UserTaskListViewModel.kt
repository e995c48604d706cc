/*
 * Drives a user task list screen: initialize resolves a program from the extras, directly or by
 * id, and user tasks are fetched page by page into one mutable list only while a program is
 * Received. Status and tag selections, reset and loadNextPage change the shared filter and paging
 * fields, then call loadUserTasks, which reads them when building the request. Each filter change
 * or reset swaps in a fresh list so replies for an old list are dropped.
 */
package app.program.viewmodel

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.program.state.ItemsState
import app.program.state.ProgramState
import app.program.state.ResultState
import app.program.state.SelectionState
import com.melaleuca.android.R
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.program.interactor.GetBraraNiaById
import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.tag.interactor.GetTagsUseCase
import com.evrinex.core.tag.model.Tag
import com.evrinex.core.task.interactor.GetCombinedUserTasks
import com.evrinex.core.task.model.Status
import com.evrinex.core.task.model.StatusItem
import com.evrinex.core.task.model.UserTask
import com.evrinex.data.tag.manager.TagManager
import com.evrinex.data.translate.manager.TranslationsManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * [BaseViewModel] implementation that retrieves and updates the program,
 * tags, statuses and user tasks of the user task list
 */
class UserTaskListViewModel(private val translationManager: TranslationsManager,
                            private val getTagsUseCase: GetTagsUseCase,
                            private val getCombinedUserTasks: GetCombinedUserTasks,
                            private val getBraraNiaById: GetBraraNiaById,
                            private val tagManager: TagManager): BaseViewModel() {

    /**
     * Status keys sent with each task request; empty when no status filter applies or when Active
     * and Locked are both checked.
     */
    private var selectedStatuses: MutableList<Status> = mutableListOf()
    private var selectedTagIds: List<Long> = listOf()

    // Pagination state
    private var endReached = false
    private var page = 1
    /**
     * Sent as the completion filter; null means none, and setStatuses sets it to true only when
     * Locked is checked without Active.
     */
    private var completionFilter: Boolean? = null

    private val mutableProgram = MutableLiveData<ProgramState>()
    val program: LiveData<ProgramState> = mutableProgram

    private val mutableUserTasks = MutableLiveData<ResultState<List<UserTask>>>()
    val userTasks: LiveData<ResultState<List<UserTask>>> = mutableUserTasks

    private val mutableTags = MutableLiveData<ItemsState<Tag>>()
    val tags: LiveData<ItemsState<Tag>> = mutableTags
    private val mutableStatuses = MutableLiveData<SelectionState>(SelectionState.Idle)
    val statuses: LiveData<SelectionState> = mutableStatuses

    /**
     * Built in initialize and replaced by setStatuses, so getStatusList returns the last submitted
     * check states.
     */
    private var statusItems: List<StatusItem> = emptyList()
    /**
     * Loaded tasks plus at most one trailing loader item; replaced rather than cleared on reset
     * and filter changes because loadUserTasks compares list identity.
     */
    private var userTaskList = mutableListOf<UserTask>()

    /**
     * Initializes the status items, loads the tags and resolves the [BraraNia] from the
     * passed in [extras], either directly or by loading it through the trigger program id
     */
    fun initialize(extras: Bundle?) {
        // Items come in this order, Active then Locked; setStatuses relies on it when it checks
        // for Active while handling Locked.
        statusItems = listOf(
            R.string.label_tab_user_task_list_active,
            R.string.msg_locked
        ).map {
            StatusItem(getTranslation(it), it)
        }

        // Retrieve the available tags
        loadTags()

        // Resolve the program passed in the extras
        val resolvedProgram: BraraNia? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and above use the typed getParcelable; older versions use the untyped one
            // with a safe cast, so a value of another type yields null.
            extras?.getParcelable("task_program_extra", BraraNia::class.java)
        } else {
            extras?.getParcelable<Parcelable>("task_program_extra") as? BraraNia
        }

        if (resolvedProgram != null) {
            mutableProgram.value = ProgramState.Received(resolvedProgram)
            loadUserTasks(true)
        } else {
            // No program passed in, request it by id
            if (extras != null) {
                // Bundle.getLong returns 0 when the key is missing, so a bundle without either
                // extra still requests program 0.
                val programId = extras.getLong("program_page_trigger_extra")
                loadProgram(programId)
            }
        }
    }

    /**
     * Retrieves the translation for [key] with its first letter capitalized
     */
    private fun getTranslation(key: Int): String {
        return translationManager.getTranslationValueByKey(key).let {
            // Capitalizes only the first character, for example a value of active becomes Active;
            // blank values are returned unchanged.
            if (!it.isBlank() && it.isNotEmpty()) {
                it.substring(0, 1).uppercase() + it.substring(1)
            } else {
                it
            }
        }
    }

    /**
     * Loads the program that match the passed in [programId]
     */
    private fun loadProgram(programId: Long) {
        mutableUserTasks.value = ResultState.Idle
        viewModelScope.launch {
            when(val result = getBraraNiaById.execute(programId)) {
                is ExecutionResult.Success -> {
                    mutableProgram.value = ProgramState.Received(result.data)
                    loadUserTasks(true)
                }

                else -> {
                    /**
                     * Send an empty list in the event of an error
                     */
                    mutableUserTasks.value = ResultState.Received(listOf())
                    // Any failure publishes an empty task list and leaves the program in Loading,
                    // so loadUserTasks makes no request until a program is Received.
                    mutableProgram.value = ProgramState.Loading
                }
            }
        }
    }

    /**
     * Loads the available tags
     */
    private fun loadTags(): Job {
        return viewModelScope.launch {
            mutableTags.value = ItemsState.Idle

            mutableTags.value = when(val result = getTagsUseCase.execute()) {

                is ExecutionResult.Success -> {
                    ItemsState.Completed(result.data)
                }

                is ExecutionResult.NetworkError -> {
                    ItemsState.Error(result.errorMessage ?: "")
                }

                is ExecutionResult.ApiError -> {
                    ItemsState.Error(result.modifiedResponse ?: "")
                }
            }
        }
    }

    /**
     * Loads the current page of [UserTask] items for the current [program],
     * filtered by the selected statuses and tags
     */
    private fun loadUserTasks(showLoading: Boolean) {

        // Returns without any request unless the program is Received with a non-null id; for
        // example reset before the program arrives only clears the list.
        val programState = program.value as? ProgramState.Received ?: return
        // Fetch program ID
        val programId = programState.program?.id?.toLong() ?: return
        val programIds = listOf(programId)

        if (showLoading) {
            mutableUserTasks.value = ResultState.Idle
        }
        // Captures the list this request belongs to; reset, setStatuses and setTags assign a new
        // list, and the identity check below then discards this reply.
        val requestList = userTaskList
        viewModelScope.launch {

            when(val result = getCombinedUserTasks.execute(
                page,
                selectedStatuses.map{ it.key },
                programIds,
                selectedTagIds,
                completionFilter
            )) {
                is ExecutionResult.Success -> {
                    // Results for a list that was replaced by a filter change or reset are dropped.
                    if (requestList !== userTaskList) return@launch
                    // Drops the previous page's loader item before appending. Example: page 1
                    // returns 10 tasks giving 11 items, page 2 returns 5 giving 16, and an empty
                    // page 3 leaves 15 tasks with no loader.
                    userTaskList.removeAll { it.userTaskItemType == "loader_tasks_tag" }

                    userTaskList.addAll(result.data)
                    // An empty page is the only end signal, so reaching the end takes one request
                    // that returns nothing.
                    endReached = result.data.isEmpty()

                    // Placeholder item shown while more pages can be loaded
                    if (!endReached) {
                        userTaskList.add(
                            UserTask(userTaskItemType = "loader_tasks_tag")
                        )
                    }

                    mutableUserTasks.value = ResultState.Received(userTaskList)
                }

                is ExecutionResult.ApiError -> {
                    mutableUserTasks.value = ResultState.Error(result.modifiedResponse ?: "")
                }

                is ExecutionResult.NetworkError -> {
                    mutableUserTasks.value = ResultState.Error(result.errorMessage ?: "")
                }

            }
        }

    }

    /**
     * Applies a task returned through an Intent's extras: a completed or failed task leaves the
     * list, any other replaces the entry with the same id, and ids not in the list are ignored.
     */
    fun updateUserTask(data: Intent?) {
        val extras = data?.extras ?: return

        val userTask = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelable("user_task_extra", UserTask::class.java)
        } else {
            extras.getParcelable<Parcelable>("user_task_extra") as? UserTask
        }

        if (userTask != null) {
            val index = userTaskList.indexOfFirst { it.id == userTask.id }
            if (index == -1) return

            if (userTask.isCompleted || userTask.isFailed) {
                runCatching {
                    userTaskList.removeAt(index)
                }
            } else {
                runCatching {
                    userTaskList[index] = userTask
                }
            }

            mutableUserTasks.value = ResultState.Received(userTaskList)
        }
    }

    /**
     * Resets the ui state
     */
    fun reset() {
        mutableStatuses.value = SelectionState.Idle
        page = 1
        selectedStatuses.clear()
        selectedTagIds = emptyList()
        endReached = false
        // Tags are fetched again while the task list restarts from page 1 with no status, tag or
        // completion filter.
        loadTags()
        completionFilter = null
        userTaskList = mutableListOf()
        mutableUserTasks.value = ResultState.Received(userTaskList)
        loadUserTasks(true)
    }

    /**
     * Updates tasks with given [statuses] persists the selection and reloads list
     * @param statuses [StatusItem] list to filter tasks with
     */
    fun setStatuses(statuses: List<StatusItem>) {
        statusItems = statuses
        // Reset the current selection
        val selected = mutableListOf<StatusItem>()
        selectedStatuses.clear()

        statuses.forEach{
            // Items with other resource ids are ignored, and if no Locked item is passed the
            // previous completionFilter stays in place.
            when (it.statusResId) {

                R.string.label_tab_user_task_list_active -> {
                    if(it.isChecked) {
                        selectedStatuses.add(Status.IN_PROGRESS)
                        selectedStatuses.add(Status.AVAILABLE)
                        selected.add(it)
                    } else {
                        selectedStatuses.remove(Status.AVAILABLE)
                        selectedStatuses.remove(Status.IN_PROGRESS)
                    }
                }

                R.string.msg_locked -> {
                    if (it.isChecked) {
                        // Active is handled earlier, so IN_PROGRESS here means both are checked;
                        // the status filter is then dropped and completion left unfiltered.
                        // Example: Active only gives IN_PROGRESS and AVAILABLE with null
                        // completion; Locked only gives no statuses with completion true.
                        if (selectedStatuses.contains(Status.IN_PROGRESS)) {
                            selectedStatuses.remove(Status.AVAILABLE)
                            selectedStatuses.remove(Status.IN_PROGRESS)
                            completionFilter = null
                        } else {
                            completionFilter = true
                        }

                        selected.add(it)
                    } else {
                        completionFilter = null
                    }
                }
            }
        }

        mutableStatuses.value = SelectionState.Statuses(selected)
        // A new empty list is published and paging restarts before the request, so replies for the
        // old list are discarded.
        userTaskList = mutableListOf()
        mutableUserTasks.value = ResultState.Received(userTaskList)
        page = 1
        endReached = false
        loadUserTasks(true)
    }


    /**
     * Updates tasks with given [tags] persists the selection and reloads list
     * @param tags [Tag] list to filter tasks with
     */
    fun setTags(tags: List<Tag>) {
        // Persist the tag selection
        mutableTags.value = ItemsState.Completed(tags)

        val selectedTags = tags.filter { it.isChecked }
        // The statuses LiveData also carries status selections from setStatuses, so it holds
        // whichever selection was made last.
        mutableStatuses.value = SelectionState.Tags(selectedTags)

        // Checked tags without an id are sent as -1.
        selectedTagIds = selectedTags.map { it.id ?: -1L }
        userTaskList = mutableListOf()
        mutableUserTasks.value = ResultState.Received(userTaskList)
        page = 1
        endReached = false
        loadUserTasks(true)
    }

    /**
     * Loads the next page of user tasks unless the end was reached
     */
    fun loadNextPage() {
        // Requests the next page without showing loading; once endReached is set this does nothing
        // until a filter change or reset clears it.
        if (!endReached) {
            page += 1
            loadUserTasks(false)
        }
    }

    fun getStatusList(): List<StatusItem> {
        return statusItems
    }

    /**
     * Only clears the tag manager cache; tags are fetched again on the next initialize or reset.
     */
    fun clearTagCache() {
        tagManager.clearCache()
    }
}
