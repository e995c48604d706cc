package com.evrinex.evrinex.core.task.view.ui.history

import app.task.adapter.TaskAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.base.HomeActivity
import app.base.ToolbarHelper
import com.melaleuca.android.R
import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.tag.model.Tag
import com.evrinex.core.task.model.StatusItem
import com.evrinex.core.task.model.UserTask
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView
import com.evrinex.evrinex.core.home.view.HomeScreen
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen
import com.evrinex.evrinex.core.task.view.ui.details.UserTaskDetailsActivity
import contract.CommunityDetailsContract
import app.ui.binding.TaskHistoryScreenBinding
import app.deeplink.dpToPx
import extensions.mutateFill
import extensions.mutateStroke2
import app.deeplink.mutateStrokeFill
import app.deeplink.observeNonNull
import app.deeplink.setSafeClickListener
import app.deeplink.srcAtopColorFilter
import app.deeplink.setShimmerActive
import app.deeplink.withAlpha
import app.filter.FilterBottomSheet
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.FilterOptionsState
import app.program.state.ItemsState
import app.program.state.ListState
import app.program.state.OpenStatusesState
import app.program.state.ResultState
import app.statusfilter.StatusSelectorDialog
import app.tags.ui.TagsSelectorBottomSheet
import app.tasks.TaskListViewModel

class TaskHistoryScreen : HomeActivity() {

    private val viewModel: TaskListViewModel by viewModel()

    private val taskAdapter by lazy { createTaskAdapter() }

    /**
     * Registered as a property initializer so registration happens before the activity is started.
     * The callback forwards to onTaskDetailsResult.
     */
    private val activityResultLauncher = registerForActivityResult(CommunityDetailsContract()) {
        onTaskDetailsResult(it)
    }

    private val mutedColor by lazy { ContextCompat.getColor(this, R.color.n500) }

    private val lightColor by lazy { ContextCompat.getColor(this, R.color.n50) }

    private val primaryColor by lazy { ContextCompat.getColor(this, R.color.n900) }

    private lateinit var binding: TaskHistoryScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TaskHistoryScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        bindObservers()
        // Runs after the observers are bound, so state derived from the launching intent's extras
        // is rendered through the same handlers as later updates.
        viewModel.restoreState(intent?.extras)
    }

    private fun bindObservers() = with(viewModel) {
        tags.observeNonNull(this@TaskHistoryScreen, ::handleTagFilterState)
        programs.observeNonNull(this@TaskHistoryScreen, ::handleProgramFilterState)
        filterState.observeNonNull(this@TaskHistoryScreen, ::handleFilterOptions)
        tasksState.observeNonNull(this@TaskHistoryScreen, ::handleTaskListState)
        statusesState.observeNonNull(this@TaskHistoryScreen, ::handleStatusFilterState)
    }

    private fun handleTaskListState(tasksState: ResultState) {
        renderTaskListState(tasksState)
    }

    private fun handleStatusFilterState(statusesState: OpenStatusesState) {
        renderStatusFilter(statusesState)
    }

    private fun handleTagFilterState(tagsState: ItemsState) {
        renderTagFilter(tagsState)
    }

    private fun handleProgramFilterState(programsState: ListState) {
        renderProgramFilter(programsState)
    }

    private fun handleFilterOptions(filterState: FilterOptionsState) {
        renderFilterOptions(filterState)
    }

    private fun createTaskAdapter() = TaskAdapter(
        appSession = sessionStore,
        onItemClick = ::onTaskClicked,
        onLoadMore = ::onLoadMore
    )

    private fun onTaskClicked(task: UserTask, position: Int) {
        openTaskDetails(task)
    }

    private fun onLoadMore() {
        viewModel.loadNextPage()
    }

    /**
     * The checked state shows a check icon tinted with sessionCode and a background of sessionCode
     * at 16% alpha. Unchecked removes the icon and uses the light and muted neutrals.
     */
    private fun setHideArchivedChecked(checked: Boolean) {
        if (checked) {
            binding.hideArchivedFilter.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_done_white_16dp,
                0, 0, 0
            )
            // Index 0 is the start drawable that was just set, so it exists in the checked branch.
            binding.hideArchivedFilter.compoundDrawables[0].colorFilter = sessionCode.srcAtopColorFilter()
            binding.hideArchivedRoot.background.mutateStrokeFill(sessionCode.withAlpha(0.16f), 0)
            binding.hideArchivedFilter.setTextColor(sessionCode)
        } else {
            binding.hideArchivedFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.hideArchivedRoot.background.mutateStrokeFill(lightColor, 0)
            binding.hideArchivedFilter.setTextColor(mutedColor)
        }
    }

    /**
     * Filter chips are disabled while loading. The list and the empty view are hidden only when
     * loading starts. When loading ends they stay hidden until renderTaskList sets them, so an
     * Error leaves both hidden.
     */
    private fun setLoadingState(isLoading: Boolean) {
        binding.programsFilterRoot.isEnabled = !isLoading
        binding.tagsFilterRoot.isEnabled = !isLoading
        binding.statusesFilterRoot.isEnabled = !isLoading
        binding.shimmerViewContainer.setShimmerActive(isLoading)
        if (isLoading) {
            binding.taskList.visibility = View.GONE
            binding.emptyListRoot.visibility = View.GONE
        }
    }

    private fun renderFilterOptions(filterState: FilterOptionsState) {
        when (filterState) {
            // Idle resets both program and tag filters to their empty appearance and "all" labels.
            // The statuses and hide-archived controls are left as they are.
            FilterOptionsState.Idle -> {
                renderProgramsFilter(emptyList())
                renderTagsFilter(emptyList())
            }

            is FilterOptionsState.Programs -> renderProgramsFilter(filterState.programs)
            is FilterOptionsState.Tags -> renderTagsFilter(filterState.tags)
            is FilterOptionsState.Statuses -> renderStatusesFilter(filterState.statuses)
            is FilterOptionsState.HideArchived -> setHideArchivedChecked(filterState.hideArchived)
        }
    }

    /**
     * Idle shows the shimmer. Both Completed and Error stop it. On Error the filter's visibility
     * is not changed.
     */
    private fun renderProgramFilter(programsState: ListState) = when (programsState) {
        ListState.Idle -> binding.shimmerProgramFilter.setShimmerActive(true)
        is ListState.Completed -> {
            binding.shimmerProgramFilter.setShimmerActive(false)
            // The programs filter is shown only when at least one program exists.
            setProgramsFilterVisibility(programsState.items)
        }

        is ListState.Error -> {
            binding.shimmerProgramFilter.setShimmerActive(false)
            showErrorToast(programsState.message)
        }
    }

    /**
     * Idle hides the statuses filter entirely. Opening the selector is driven by state emitted
     * after requestStatuses, not by the click itself.
     */
    private fun renderStatusFilter(statusesState: OpenStatusesState) = when (statusesState) {
        is OpenStatusesState.Idle -> { binding.statusesFilterRoot.visibility = View.GONE }
        is OpenStatusesState.OpenStatusesSelector -> {
            // The dialog receives copies of the statuses, so edits made inside it stay out of the
            // view model's state until the apply listener reports them.
            StatusSelectorDialog().apply {
                val mutableStatuses = statusesState.statuses.map {
                    it.copy()
                }
                arguments = bundleOf("statuses_filter_extra" to mutableStatuses)
                setOnApplyListener { statuses -> onStatusesSelected(statuses) }
                show(supportFragmentManager, "StatusSelector")
            }
        }
    }

    private fun onStatusesSelected(statuses: List<StatusItem>) {
        viewModel.onStatusesSelected(statuses)
    }

    private fun renderTagFilter(tagsState: ItemsState) = when (tagsState) {
        ItemsState.Idle -> binding.shimmerTagFilter.setShimmerActive(true)
        is ItemsState.Completed -> {
            binding.shimmerTagFilter.setShimmerActive(false)
            // The tags filter is hidden when there are no tags.
            setTagsFilterVisibility(tagsState.items)
        }

        is ItemsState.Error -> {
            binding.shimmerTagFilter.setShimmerActive(false)
            showErrorToast(tagsState.message)
        }
    }

    private fun renderTaskListState(taskListState: ResultState) = when (taskListState) {
        // Idle for the task list is treated as loading.
        ResultState.Idle -> setLoadingState(true)
        is ResultState.Error -> {
            // Loading is switched off before the message is shown, so the filters become usable
            // again after an error.
            setLoadingState(false)
            showErrorToast(taskListState.message)
        }

        is ResultState.Received -> {
            setLoadingState(false)
            renderTaskList(taskListState.items)
        }
    }

    private fun setupViews() {
        setupToolbar()
        setupAdapter()
        setupStatusesFilterLabel()
        setupBackButton()
        setupHideArchived()
        binding.emptyTitle.setTranslatedText(R.string.msg_you_have_not_completed_any_tasks_yet, -1)
        binding.tagsFilterRoot.setSafeClickListener(::onTagsFilterClicked)
        binding.programsFilterRoot.setSafeClickListener(::onProgramsFilterClicked)
        binding.statusesFilterRoot.setSafeClickListener(::onStatusesFilterClicked)
    }

    private fun onTagsFilterClicked(v: View) {
        showTagsSelector()
    }

    private fun onProgramsFilterClicked(v: View) {
        showProgramsSelector()
    }

    private fun onStatusesFilterClicked(v: View) {
        requestStatuses()
    }

    private fun openSearch() {
        val intent = Intent(this, GlobalSearchScreen::class.java)
        startActivity(intent)
    }

    private fun showProgramsSelector() {
        FilterBottomSheet<BraraNia>().apply {
            arguments = bundleOf(
                "filters_list" to (viewModel.programs.value as? ListState.Completed)?.items?.map { it.copy() },
                "filters_title" to R.string.label_task_programs
            )
            setOnApplyListener { programs ->
                onProgramsSelected(programs)
            }
            show(supportFragmentManager, "ListFilterSelector")
        }
    }

    private fun onProgramsSelected(programs: List<BraraNia>) {
        viewModel.onProgramsSelected(programs)
    }

    private fun requestStatuses() {
        viewModel.emitSelectedStatuses()
    }

    private fun showTagsSelector() {
        TagsSelectorBottomSheet().apply {
            arguments = bundleOf(
                "tags_extras_bundle_arguments" to (viewModel.tags.value as? ItemsState.Completed)?.items?.map { it.copy() }
            )
            setOnApplyListener { tags ->
                onTagsSelected(tags)
            }
            show(supportFragmentManager, "TagsSelector")
        }
    }

    private fun onTagsSelected(tags: List<Tag>) {
        viewModel.onTagsSelected(tags)
    }

    /**
     * Navigate to user task details screen.
     */
    private fun openTaskDetails(task: UserTask) {
        val intent = Intent(this, UserTaskDetailsActivity::class.java).apply {
            putExtra("user_task_extra_id", task.id)
        }
        activityResultLauncher.launch(intent)
    }

    private fun onTaskDetailsResult(result: ActivityResult) {
        // Only a RESULT_OK return passes its data to the view model. Cancelled or other results
        // leave the list untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.updateTaskFromIntent(result.data)
        }
    }

    private fun setupBackButton() = with(binding) {
        backToTaskButton.background.mutateFill(Color.WHITE)
        // Adds a 1dp stroke in sessionCode on top of the white fill. Each call mutates the
        // drawable separately.
        backToTaskButton.background.mutateStroke2(sessionCode, 1.dpToPx())
        backToTaskButtonTitle.setTextColor(sessionCode)
        backToTaskButtonTitle.setTranslatedText(R.string.label_back_to_tasks, -1)
        backToTaskButton.setOnClickListener(::navigateHome)
    }

    /**
     * REORDER_TO_FRONT brings an existing HomeScreen forward rather than starting a second one,
     * and this screen then finishes.
     */
    private fun navigateHome(view: View) {
        Intent(this, HomeScreen::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(this)
        }
        finish()
    }

    private fun setupHideArchived() = with(binding.hideArchivedRoot) {
        setSafeClickListener(::onHideArchivedClicked)
        // The chip starts unchecked, and its state is updated through
        // FilterOptionsState.HideArchived.
        setHideArchivedChecked(false)
        binding.hideArchivedFilter.setTranslatedText(R.string.label_hide_archived, -1)
    }

    private fun onHideArchivedClicked(v: View) {
        viewModel.toggleDescending()
    }

    private fun setupStatusesFilterLabel() {
        binding.statusesFilter.setTranslatedText(R.string.label_all_statuses, -1)
    }

    private fun setupAdapter() {
        binding.taskList.adapter = taskAdapter
    }

    private fun setupToolbar() = with(binding.toolbarWithTitle) {
        ToolbarHelper.setupToolbar(
            toolbar = toolbar,
            activity = this@TaskHistoryScreen,
            addUpButton = false,
            upButtonColor = sessionCode,
            -1,
        )
        searchIcon.setColorFilter(primaryColor)
        // The search icon opens global search, despite the handler's name.
        searchIcon.setOnClickListener(::onToolbarBackClicked)
        navigationTitle.setTextColor(primaryColor)
        navigationTitle.setTranslatedText(R.string.button_task_history, -1)
    }

    private fun onToolbarBackClicked(view: View) {
        openSearch()
    }

    private fun setProgramsFilterVisibility(programs: List<BraraNia>) {
        // When the list is empty the programs chip is removed from the layout entirely.
        binding.programsFilterRoot.visibility = if (programs.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setTagsFilterVisibility(tags: List<Tag>) {
        binding.tagsFilterRoot.visibility = if (tags.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun renderTaskList(tasks: List<UserTask>) {
        // Each task is copied before submission, so the adapter's list holds its own instances.
        taskAdapter.submitList(tasks.map { it.copy() })
        // The list and the empty view are always set to opposite visibilities.
        binding.taskList.visibility = if (tasks.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.emptyListRoot.visibility = if (tasks.isEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun renderProgramsFilter(programs: List<BraraNia>) {
        applyFilterStyle(binding.programsFilterRoot, binding.programArrowIcon, binding.programsFilter, programs.size)
        setFilterLabel(programs, binding.programsFilter, "programs_key")
    }

    private fun renderTagsFilter(tags: List<Tag>) {
        applyFilterStyle(binding.tagsFilterRoot, binding.tagsArrowIcon, binding.tagsFilter, tags.size)
        setFilterLabel(tags, binding.tagsFilter, "tags_key")
    }

    private fun renderStatusesFilter(statuses: List<StatusItem>) {
        applyFilterStyle(binding.statusesFilterRoot, binding.statusesArrowIcon, binding.statusesFilter, statuses.size)
        setFilterLabel(statuses, binding.statusesFilter, "statuses_key")
    }

    /**
     * A count of zero gives the muted, unselected look. Any positive count uses sessionCode, with
     * a background at 16% alpha.
     */
    private fun applyFilterStyle(
        root: RelativeLayout,
        icon: ImageView,
        label: TranslatableCompatTextView,
        count: Int,
    ) {
        with(icon) {
            if (count == 0) {
                root.background.mutateStrokeFill(lightColor, 0)
                colorFilter = mutedColor.srcAtopColorFilter()
                label.setTextColor(mutedColor)
            } else {
                root.background.mutateStrokeFill(sessionCode.withAlpha(0.16f), 0)
                setColorFilter(sessionCode)
                label.setTextColor(sessionCode)
            }
        }
    }

    /**
     * The key selects which element type the list is cast to. A key outside the three handled ones
     * leaves the label unchanged.
     */
    private fun setFilterLabel(list: List<Any>, label: TranslatableCompatTextView, key: String) {
        when (key) {
            "programs_key" -> {
                // One program shows its own title, several show a counted label, and none shows
                // "all programs". The cast assumes the list holds BraraNia items whenever the
                // key is "programs_key".
                if (list.isNotEmpty() && list.size == 1) {
                    label.text = (list.first() as BraraNia).title
                } else if (list.isNotEmpty()) {
                    label.setTranslatedText(R.string.label_n_programs, list.size)
                } else {
                    label.setTranslatedText(R.string.label_all_programs, -1)
                }
            }

            "tags_key" -> {
                // Same rule as programs: one tag shows its title, several show a counted label,
                // and none shows "all tags". The list must hold Tag items under this key.
                if (list.isNotEmpty() && list.size == 1) {
                    label.text = (list.first() as Tag).title
                } else if (list.isNotEmpty()) {
                    label.setTranslatedText(R.string.label_n_tags, list.size)
                } else {
                    label.setTranslatedText(R.string.label_task_list_all_tags, -1)
                }
            }

            "statuses_key" -> {
                // Unlike programs and tags, two or more statuses show the "all statuses" label
                // rather than a count. Only a single status is named.
                if (list.size == 1) {
                    label.text = (list.first() as StatusItem).statusName
                } else {
                    label.setTranslatedText(R.string.label_all_statuses, -1)
                }

            }
        }
    }
}
