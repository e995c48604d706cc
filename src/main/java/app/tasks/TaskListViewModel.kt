/*
 * Holds the state of a paged, filterable task history list and publishes it to the UI through
 * LiveData. restoreState reads saved status, tag and program selections from a Bundle, then starts
 * the tag, program and task loads. Every filter change or sort toggle goes through resetTasks,
 * which swaps in a fresh list and reloads page 1. loadNextPage appends later pages to that same
 * list. A "loader_tasks_tag" placeholder sits at the end of the list while more pages may exist.
 */
package app.tasks

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.program.state.FilterState
import app.program.state.ItemsState
import app.program.state.ListState
import app.program.state.OpenStatusesState
import app.program.state.ResultState
import com.melaleuca.android.R
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.program.interactor.GetTaskPrograms
import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.tag.interactor.GetTagsUseCase
import com.evrinex.core.tag.model.Tag
import com.evrinex.core.task.interactor.GetUserTaskListHistory
import com.evrinex.core.task.model.Status
import com.evrinex.core.task.model.StatusItem
import com.evrinex.core.task.model.UserTask
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import kotlinx.coroutines.launch

/**
 * ViewModel for the Task list screen.
 * Handles loading, pagination, filtering/sorting, and selection state.
 */
class TaskListViewModel(
    private val getUserTaskListHistory: GetUserTaskListHistory,
    private val getTaskPrograms: GetTaskPrograms,
    private val getTagsUseCase: GetTagsUseCase,
    private val configurationsManager: ConfigurationsManager,
    private val translationsManager: TranslationsManager,
) : BaseViewModel() {

    // Pagination state
    private var tasks: MutableList<UserTask> = mutableListOf()
    /**
     * Starts at 1, is raised before each next-page request, and goes back to 1 on every reset.
     */
    private var page: Int = 1
    /**
     * Set when a successful page comes back empty; from then on loadNextPage does nothing until
     * resetTasks clears it.
     */
    private var endReached: Boolean = false
    private var isDescending: Boolean = false

    // Config read lazily
    private val isUnsuccessfulDisabled: Boolean by lazy { readUnsuccessfulDisabledConfig() }

    // Live data exposed to UI
    private val tagsState: MutableLiveData<ItemsState<Tag>> = MutableLiveData()
    /**
     * Read-only view of tagsState; the mutable holders below are paired with read-only views in
     * the same way.
     */
    val tags: LiveData<ItemsState<Tag>> = tagsState

    private val programsState: MutableLiveData<ListState<BraraNia>> = MutableLiveData()
    val programs: LiveData<ListState<BraraNia>> = programsState

    /**
     * Each filter change replaces this with one variant describing only that filter, so observers
     * see the last change rather than the combined selection.
     */
    private val filterState: MutableLiveData<FilterState> = MutableLiveData(FilterState.Idle)
    val filterStateView: LiveData<FilterState> = filterState

    private val tasksState: MutableLiveData<ResultState<List<UserTask>>> = MutableLiveData()
    val tasksStateView: LiveData<ResultState<List<UserTask>>> = tasksState

    private val statusesState: MutableLiveData<OpenStatusesState> = MutableLiveData()
    val statusesStateView: LiveData<OpenStatusesState> = statusesState

    // Status items
    private val successfulStatusItem: StatusItem by lazy { createSuccessfulStatusItem() }

    private val unsuccessfulStatusItem: StatusItem by lazy { createUnsuccessfulStatusItem() }

    /**
     * Reads isUnsuccessfulDisabled and successfulStatusItem during construction, so the config
     * lookup is not deferred in practice. This must stay below those lazy declarations, or their
     * delegates are still null when this initializer runs.
     */
    private var statusItems: MutableList<StatusItem> =
        if (isUnsuccessfulDisabled) mutableListOf(successfulStatusItem)
        else mutableListOf(successfulStatusItem, unsuccessfulStatusItem)

    // Selected filters ids
    private var selectedTagIds: List<Long> = emptyList()
    private var selectedProgramIds: List<Long> = emptyList()

    /**
     * The lazy holder keeps a single instance, which toStatusItems later marks as checked in
     * place.
     */
    private fun createSuccessfulStatusItem(): StatusItem {
        return StatusItem(
            translationsManager.getTranslationValueByKey(R.string.label_successful),
            R.string.label_successful,
            false,
        )
    }

    private fun createUnsuccessfulStatusItem(): StatusItem {
        return StatusItem(
            translationsManager.getTranslationValueByKey(R.string.label_unsuccessful),
            R.string.label_unsuccessful,
            false,
        )
    }

    /**
     * A missing configuration or a null at any step gives false, so both status options are
     * offered.
     */
    private fun readUnsuccessfulDisabledConfig(): Boolean {
        val configuration = configurationsManager.configuration
        return configuration?.config?.parameters?.unsuccessfulTasksDisabled?.value ?: false
    }

    fun updateTaskFromIntent(intent: Intent?) {
        val bundle = intent?.extras ?: return
        // Android 13 and later take the typed getParcelable overload; older versions cast the
        // untyped result.
        val task: UserTask? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("user_task_extra", UserTask::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable("user_task_extra") as? UserTask
        }
        task ?: return
        val index = tasks.indexOfFirst { it.id == task.id }
        // Replaces the task with the same id in place. If no task matches, the list is still
        // re-emitted unchanged.
        if (index != -1) tasks[index] = task
        tasksState.value = ResultState.Received(tasks)
    }

    /**
     * Flipping the order starts again from page 1, because pages already loaded were fetched in
     * the old order.
     */
    fun toggleDescending() {
        isDescending = !isDescending
        filterState.value = FilterState.Descending(isDescending)
        resetTasks()
    }

    fun restoreState(bundle: Bundle?) {
        // Restore statuses
        bundle?.getStringArrayList("selected_statuses")?.let {
            // An empty saved list keeps the defaults, which are all unchecked.
            if (it.isNotEmpty()) statusItems = toStatusItems(it)
        }
        if (isUnsuccessfulDisabled) statusesState.postValue(OpenStatusesState.Idle)
        filterState.postValue(FilterState.Statuses(statusItems.filter { it.isChecked }))

        // Restore tags
        bundle?.getLongArray("selected_tags_ids")?.let {
            selectedTagIds = it.toList()
        }
        // Restore programs
        bundle?.getLongArray("selected_programs_hydra_ids")?.let {
            selectedProgramIds = it.toList()
        }

        // All three loads run in viewModelScope and see the selections restored above.
        loadTags()
        loadPrograms()
        loadTasks()
    }

    fun emitSelectedStatuses() {
        statusesState.postValue(OpenStatusesState.OpenStatusesSelector(statusItems))
    }

    fun onProgramsSelected(items: List<BraraNia>) {
        programsState.value = ListState.Completed(items)
        val checked = items.filter { it.isChecked }
        filterState.value = FilterState.Programs(checked)
        // Programs with a null id are sent as -1L.
        selectedProgramIds = checked.map { it.id ?: -1L }
        resetTasks()
    }

    fun onStatusesSelected(items: List<StatusItem>) {
        statusItems = items.toMutableList()
        filterState.postValue(FilterState.Statuses(items.filter { it.isChecked }))
        resetTasks()
    }

    fun onTagsSelected(items: List<Tag>) {
        tagsState.value = ItemsState.Completed(items)
        val checked = items.filter { it.isChecked }
        filterState.value = FilterState.Tags(checked)
        selectedTagIds = checked.map { it.id ?: -1L }
        resetTasks()
    }

    fun loadNextPage() {
        if (endReached) return
        // The page number is advanced before the request. loadTasks(false) keeps the current rows
        // visible instead of emitting Idle.
        page++
        loadTasks(false)
    }

    private fun loadTags() = viewModelScope.launch {
        tagsState.value = ItemsState.Idle
        when (val result = getTagsUseCase.execute()) {
            is ExecutionResult.Success -> {
                // Re-marks the fetched tags from the saved ids, for example selectedTagIds [3, 7]
                // checks only tags 3 and 7.
                result.data.forEach { it.isChecked = selectedTagIds.contains(it.id) }
                filterState.value = FilterState.Tags(result.data.filter { it.isChecked })
                tagsState.value = ItemsState.Completed(result.data)
            }

            is ExecutionResult.NetworkError ->
                tagsState.value = ItemsState.Error(result.errorMessage ?: "")

            is ExecutionResult.ApiError ->
                tagsState.value = ItemsState.Error(result.modifiedResponse ?: "")
        }
    }

    /**
     * Pages append to the shared tasks list; a successful response is dropped if resetTasks has
     * replaced that list since the request started. Each launch reads page and the filters when it
     * starts.
     */
    private fun loadTasks(showLoading: Boolean = true) {
        // Only first loads and resets clear the screen to Idle; next-page loads do not.
        if (showLoading) tasksState.value = ResultState.Idle
        val requestTasks = tasks
        viewModelScope.launch {
            when (
                val result = getUserTaskListHistory.execute(
                    page,
                    getSelectedStatusKeys(),
                    selectedProgramIds,
                    selectedTagIds,
                    isDescending,
                )
            ) {
                is ExecutionResult.Success -> {
                    // Identity, not equality: a reset's new empty list equals an old empty one, so
                    // `!=` would let a stale page through.
                    if (requestTasks !== tasks) return@launch
                    // remove loader if present
                    tasks.removeAll { it.userTaskItemType == "loader_tasks_tag" }
                    tasks.addAll(result.data)
                    // For example, page 3 returning [] sets endReached and adds no placeholder.
                    endReached = result.data.isEmpty()
                    if (!endReached) {
                        tasks.add(
                            UserTask(
                                userTaskItemType = "loader_tasks_tag",
                            ),
                        )
                    }
                    // Emits the same list instance each time, not a copy.
                    tasksState.value = ResultState.Received(tasks)
                }

                is ExecutionResult.ApiError ->
                    tasksState.value = ResultState.Error(result.modifiedResponse ?: "")

                is ExecutionResult.NetworkError ->
                    tasksState.value = ResultState.Error(result.errorMessage ?: "")
            }
        }
    }

    private fun loadPrograms() = viewModelScope.launch {
        // Follows the same pattern as loadTags, for programs and selectedProgramIds.
        programsState.value = ListState.Idle
        when (val result = getTaskPrograms.execute()) {
            is ExecutionResult.Success -> {
                result.data.forEach { it.isChecked = selectedProgramIds.contains(it.id) }
                filterState.value = FilterState.Programs(result.data.filter { it.isChecked })
                programsState.value = ListState.Completed(result.data)
            }

            is ExecutionResult.NetworkError ->
                programsState.value = ListState.Error(result.errorMessage ?: "")

            is ExecutionResult.ApiError ->
                programsState.value = ListState.Error(result.modifiedResponse ?: "")
        }
    }

    private fun resetTasks() {
        // A new list instance makes any in-flight response fail the identity check in loadTasks.
        // Emitting it empties the screen at once.
        tasks = mutableListOf()
        tasksState.value = ResultState.Received(tasks)
        page = 1
        endReached = false
        loadTasks()
    }

    private fun getSelectedStatusKeys(): List<String> =
        statusItems.filter { it.isChecked }.map { item ->
            when (item.statusResId) {
                // Both statuses checked gives [COMPLETED.key, FAILED.key]. A checked item with
                // another statusResId contributes "".
                R.string.label_successful -> Status.COMPLETED.key
                R.string.label_unsuccessful -> Status.FAILED.key
                else -> ""
            }
        }

    /**
     * Turns saved keys into status items and merges them with the current ones. For example, with
     * ["completed" key] and items [successful, unsuccessful], the shared successful instance is
     * checked in place and not added twice. When unsuccessful statuses are disabled, a saved
     * FAILED key still appends the unsuccessful item, because the current list lacks its
     * statusResId.
     */
    private fun toStatusItems(extraStatusesIds: ArrayList<String>): MutableList<StatusItem> =
        extraStatusesIds.map { key ->
            when (Status.fromKey(key)) {
                Status.COMPLETED -> successfulStatusItem.apply { isChecked = true }
                Status.FAILED -> unsuccessfulStatusItem.apply { isChecked = true }
                else -> StatusItem()
            }
        }.let { restored ->
            (statusItems + restored.filter { r -> statusItems.none { it.statusResId == r.statusResId } }).toMutableList()
        }
}
