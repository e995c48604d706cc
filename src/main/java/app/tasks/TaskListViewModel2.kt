/*
 * Backs a task list screen with LiveData for tasks grouped per BraraNia, a single featured block,
 * an error message and a hide-inactive flag. loadHideInactiveConfig or setHideInactivePrograms
 * decides the flag and calls reloadTasks, which starts the grouped and featured loads side by side
 * on the IO dispatcher. Results go through handleExecutionResult, which turns failures into error
 * messages. Grouped loads keep the expanded flags of groups already shown, and toggleGroupExpanded
 * flips one. updateTaskFromIntent patches a task handed back by another screen into both lists
 * without reloading.
 */
package app.tasks

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.reemit
import com.melaleuca.android.R
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.config.usecase.GetConfigurationParams
import com.evrinex.core.config.usecase.HideInactivePrograms
import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.tag.interactor.GetTagsUseCase
import com.evrinex.core.task.interactor.GetFeaturedUserTasksUseCase
import com.evrinex.core.task.interactor.GetGroupedUserTasksUseCase
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.model.UserTaskGrouped
import com.evrinex.data.translate.manager.TranslationsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TaskListViewModel2(
    private val translationManager: TranslationsManager,
    private val getTagsUseCase: GetTagsUseCase,
    private val getGroupedUserTasksUseCase: GetGroupedUserTasksUseCase,
    private val getFeaturedUserTasksUseCase: GetFeaturedUserTasksUseCase,
    private val getConfigurationParams: GetConfigurationParams,
    private val hideInactivePrograms: HideInactivePrograms,
) : BaseViewModel() {

    /**
     * Passed as-is to both task use cases and stays null unless restoreState finds a stored id, so
     * restoreState must run before the first load for the id to take effect.
     */
    private var selectedCommunityId: Long? = null
    private val _errorMessageLive = MutableLiveData<String>()
    val errorMessageLive: LiveData<String> get() = _errorMessageLive
    private val _groupedTasksLive = MutableLiveData<List<UserTaskGrouped>>()
    val groupedTasksLive: LiveData<List<UserTaskGrouped>> get() = _groupedTasksLive
    private val _featuredTasksLive = MutableLiveData<List<UserTaskGrouped>>()
    val featuredTasks: LiveData<List<UserTaskGrouped>> get() = _featuredTasksLive
    private val _hideInactiveLive = MutableLiveData<Boolean>()
    val hideInactiveLive: LiveData<Boolean> get() = _hideInactiveLive


    /**
     * Success runs onSuccess with the data; NetworkError posts errorMessage and ApiError posts
     * modifiedResponse, each falling back to an empty string when null. postValue lets this run
     * from the IO coroutines.
     */
    private suspend fun <T> ExecutionResult<T>.handleExecutionResult(onSuccess: suspend (T) -> Unit) {
        when (this) {
            is ExecutionResult.NetworkError -> _errorMessageLive.postValue(errorMessage ?: "")
            is ExecutionResult.ApiError     -> _errorMessageLive.postValue(modifiedResponse ?: "")
            is ExecutionResult.Success      -> onSuccess(data)
        }
    }


    fun restoreState(savedInstanceState: Bundle? = null) {
        // -1 is the default when the key is missing, so it counts as no stored id and leaves
        // selectedCommunityId unchanged; a null Bundle does the same.
        savedInstanceState?.getLong("selected_community_extra_id", -1L)
            ?.takeIf { it != -1L }
            ?.let { selectedCommunityId = it }
    }

    // Carries the expanded flag of the currently shown groups over to the freshly loaded ones.
    private fun mergeExpandedState(newList: List<UserTaskGrouped>): List<UserTaskGrouped> {
        // With nothing shown yet, the new groups keep the flags they arrived with.
        val old = _groupedTasksLive.value ?: return newList
        val oldMap = old.filter { it.isExpanded }
        // A new group is expanded only if a currently expanded group has the same BraraNia id. For
        // example, old groups 3 (expanded) and 5 (collapsed) with new groups 3, 5 and 7 give
        // expanded, collapsed, collapsed. Groups with a null BraraNia also match each other. The
        // new group objects are changed in place.
        newList.forEach { group ->
            group.isExpanded = oldMap.find { it.braraNia?.id == group.braraNia?.id }?.isExpanded ?: false
        }
        return newList
    }


    /**
     * Swaps in a copy with the flag flipped and sets a new list, so observers get a fresh list. A
     * group not in the current list is ignored. setValue requires the main thread.
     */
    fun toggleGroupExpanded(groupedTask: UserTaskGrouped) {
        val current = _groupedTasksLive.value ?: return
        val list = current.toMutableList()
        val idx = list.indexOfFirst { it.braraNia?.id == groupedTask.braraNia?.id }
        if (idx == -1) return

        val old = list[idx]
        list[idx] = old.copy(isExpanded = !old.isExpanded)
        _groupedTasksLive.value = list
    }

    /**
     * Only the first featured group is searched, since buildFeaturedBlock posts at most one.
     */
    private fun updateFeaturedTask(updated: UserTask) {
        val current = _featuredTasksLive.value ?: return
        val group = current.firstOrNull() ?: return
        val combined = group.combinedTaskList?.toMutableList() ?: return
        val idx = combined.indexOfFirst { it.id == updated.id }

        // A completed or failed task leaves the list, and any other task replaces its old entry.
        // If the id is absent, idx is -1, the index call throws and runCatching swallows it, so
        // the list stays as it was.
        if (updated.isCompleted || updated.isFailed) {
            runCatching { combined.removeAt(idx) }
        } else {
            runCatching { combined[idx] = updated }
        }

        // An emptied block is cleared entirely; otherwise the group object itself takes the new
        // list before reemit is called.
        if (combined.isEmpty()) {
            _featuredTasksLive.postValue(emptyList())
        } else {
            group.combinedTaskList = combined
            _featuredTasksLive.reemit()
        }
    }

    private fun updateGroupedTask(updated: UserTask) {
        val current = _groupedTasksLive.value ?: return
        // The group is found by the task's BraraNia id and the task by its own id. A -1 from
        // either search ends as a null group or a swallowed index error.
        val idx = current.indexOfFirst { it.braraNia?.id == updated.braraNia?.id }
        val group = current.getOrNull(idx) ?: return
        val combined = group.combinedTaskList?.toMutableList() ?: return
        val ti = combined.indexOfFirst { it.id == updated.id }

        if (updated.isCompleted || updated.isFailed) {
            runCatching { combined.removeAt(ti) }
        } else {
            runCatching { combined[ti] = updated }
        }

        // Unlike the featured block, an emptied group stays in the list with an empty task list.
        group.combinedTaskList = combined
        _groupedTasksLive.reemit()
    }



    /**
     * Wraps all featured tasks in one group whose BraraNia carries only a translated title, with
     * tasksLeftCount equal to the task count. For example, 4 tasks give one group with count 4.
     * Each passed task is flagged isFromFeaturedBlock. An empty input posts an empty list.
     */
    private fun buildFeaturedBlock(featured: List<UserTask>) {
        if (featured.isEmpty()) {
            _featuredTasksLive.postValue(emptyList())
            return
        }

        val fakeProgram = BraraNia(
            title = translationManager.getTranslationValueByKey(R.string.label_featured_task)
        )
        val numberOfTasks = featured.size
        featured.forEach { it.isFromFeaturedBlock = true }
        _featuredTasksLive.postValue(
            listOf(
                UserTaskGrouped(
                    braraNia        = fakeProgram,
                    combinedTaskList   = featured,
                    tasksLeftCount = numberOfTasks,
                    isFeaturedTasksBlock = true
                )
            )
        )
    }



    private fun loadFeaturedTasks(): Job =
        viewModelScope.launch(Dispatchers.IO) {
            val result = getFeaturedUserTasksUseCase(selectedCommunityId)

            result.handleExecutionResult { tasks ->
                buildFeaturedBlock(tasks)
            }
        }


    private fun loadGroupedTasks(hidden: Boolean): Job =
        viewModelScope.launch(Dispatchers.IO) {

            // The tags result only gates the grouped load. Its data is unused, and on failure its
            // error is posted and the grouped tasks are not fetched.
            val tags = getTagsUseCase.execute()
            tags.handleExecutionResult {
                val result = getGroupedUserTasksUseCase(hidden, selectedCommunityId)
                result.handleExecutionResult { grouped ->
                    _groupedTasksLive.postValue(mergeExpandedState(grouped.orEmpty()))
                }
            }
        }

    fun updateTaskFromIntent(intent: Intent?) {
        val extras = intent?.extras ?: return

        // API 33 and up use the typed getParcelable. Older versions use the untyped one with a
        // safe cast, so a value of another type yields null.
        val updatedTask: UserTask? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelable("user_task_extra", UserTask::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras.getParcelable("user_task_extra") as? UserTask
        }

        updatedTask ?: return

        updateFeaturedTask(updatedTask)
        updateGroupedTask(updatedTask)
    }

    /**
     * Sets the flag at once on the main thread and calls hideInactivePrograms; only after that
     * does it reload with the new value.
     */
    fun setHideInactivePrograms(hide: Boolean): Job =
        viewModelScope.launch {
            _hideInactiveLive.value = hide
            hideInactivePrograms(hide)
            reloadTasks(hide)
        }

    /**
     * Starts both loads without waiting; they may finish in either order, each posting to its own
     * LiveData.
     */
    fun reloadTasks(hide: Boolean) {
        loadGroupedTasks(hide)
        loadFeaturedTasks()
    }

    fun loadHideInactiveConfig(): Job =
        viewModelScope.launch {
            when (val cfg = getConfigurationParams()) {

                is ExecutionResult.Success -> {
                    // The config entry must hold an actual Boolean. A missing key or another type,
                    // such as the string "true", gives false.
                    val flag = (
                        cfg.data.firstOrNull {
                            it.key == "hide-inactive-programs"
                        }?.value as? Boolean
                        ) ?: false

                    _hideInactiveLive.value = flag
                    reloadTasks(flag)
                }

                is ExecutionResult.ApiError -> {
                    // On either failure the flag falls back to false and the tasks still load
                    // before the error is posted.
                    _hideInactiveLive.value = false
                    reloadTasks(false)
                    _errorMessageLive.postValue(cfg.modifiedResponse ?: "")
                }

                is ExecutionResult.NetworkError -> {
                    _hideInactiveLive.value = false
                    reloadTasks(false)
                    _errorMessageLive.postValue(cfg.errorMessage ?: "")
                }
            }
        }
}
