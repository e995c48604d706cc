package app.community.tasks

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import contract.CommunityDetailsContract
import app.deeplink.DeepLinkHandler
import app.deeplink.mutateStrokeFill
import app.deeplink.observeNonNullFragment
import app.deeplink.setSafeClickListener
import app.deeplink.srcAtopColorFilter
import app.listeners.RecyclerTouchCallbacks
import app.task.adapter.TaskAdapter
import app.task.details.TaskListAction
import app.tasks.CommunityTasksViewModel
import app.config.ColorScheme
import app.ui.binding.CommunityTasksBinding
import com.melaleuca.android.R
import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.model.UserTaskGrouped
import com.evrinex.evrinex.core.program.view.ui.BraraNiaScreen
import com.evrinex.evrinex.core.task.view.ui.details.UserTaskDetailsActivity
import com.evrinex.evrinex.core.task.view.ui.history.TaskHistoryScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommunityTasksFragment : BaseFragment(R.layout.layout_community_tasks) {

    private lateinit var binding: CommunityTasksBinding
    /**
     * Colors are lazy because requireContext is only valid once the fragment is attached.
     */
    private val backgroundColor by lazy { loadBackgroundColor() }
    private val inactiveTextColor by lazy { loadInactiveColor() }

    private val themeConfig by inject<ColorScheme>()
    private val taskRepository by inject<DeepLinkHandler>()
    private val programViewModel by viewModel<CommunityTasksViewModel>()

    private val tasksAdapter by lazy {
        TaskAdapter(themeConfig = themeConfig) { action ->
            handleTaskAction(action)
        }
    }
    /**
     * Featured rows react to task taps only; expand, program and history actions are ignored
     * there.
     */
    private val featuredAdapter by lazy {
        TaskAdapter(themeConfig = themeConfig) { action ->
            if (action is TaskListAction.OnTaskClick) {
                openTaskDetails(action.task)
            }
        }
    }
    private val taskDetailsLauncher = registerForActivityResult(CommunityDetailsContract()) { result ->
        onTaskDetailsResult(result)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must exist before observers start, because every observer callback writes to
        // it.
        initBinding(inflater, container)
        observeViewModel()
        // Arguments are restored after observers attach, so any values the restore pushes reach
        // the views at once.
        programViewModel.restoreState(arguments)
        taskRepository.setAllowed(allowed = false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume so the filter reflects changes made on other screens.
        programViewModel.loadHideInactivePrograms()
    }

    private fun handleTaskAction(action: TaskListAction) {
        when (action) {
            is TaskListAction.OnExpandClick -> programViewModel.toggleGroupExpanded(action.userTaskGrouped)
            is TaskListAction.OnProgramClick -> openProgramScreen(action.program)
            is TaskListAction.OnTaskClick -> openTaskDetails(action.task)
            is TaskListAction.OnTaskHistoryClick -> openProgramHistory(action.program)
        }
    }

    private fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = CommunityTasksBinding.inflate(inflater, container, false)
        setupViews()
    }

    private fun setupViews() {
        showEmptyMessages()
        setupRecyclerViews()
        // Loading starts true at creation; the first task list or error turns it off.
        setLoading(true)
    }

    private fun loadInactiveColor() = ContextCompat.getColor(requireContext(), R.color.n500)

    private fun loadBackgroundColor() = ContextCompat.getColor(requireContext(), R.color.n50)

    private fun openTaskDetails(task: UserTask) {
        val intent = Intent(requireContext(), UserTaskDetailsActivity::class.java).apply {
            putExtra("user_task_extra_id", task.id)
        }
        taskDetailsLauncher.launch(intent)
    }

    private fun openProgramHistory(program: BraraNia?) {
        Intent(context, TaskHistoryScreen::class.java).apply {
            // FLAG_ACTIVITY_NEW_TASK is set because the intent may be built with a null context
            // before requireContext starts it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // With no program or no id, the history screen opens without a preselected program.
            program?.id?.let { id ->
                putExtra("selected_programs_hydra_ids", longArrayOf(id.toLong()))
            }
            requireContext().startActivity(this)
        }
    }

    private fun openProgramScreen(program: BraraNia?) {
        Intent(context, BraraNiaScreen::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("task_program_extra", program)
            requireContext().startActivity(this)
        }
    }

    private fun onTaskDetailsResult(result: ActivityResult) {
        // Only RESULT_OK carries an updated task; a cancelled or failed detail screen leaves the
        // list unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            programViewModel.updateTaskFromIntent(result.data)
        }
    }

    private fun showProgramsFilter(hideInactive: Boolean) {
        // Re-enabled here because onFilterToggled disables the root until fresh state arrives.
        binding.programsFilterRoot.isEnabled = true
        binding.programsFilterTitle.setTranslatedText(R.string.label_hide_inactive_programs, -1)
        binding.checkMark.setColorFilter(srcAtopColorFilter(themeConfig.primaryColor()))
        // Only the disappearing animation is shortened to 150 ms, so hiding the check mark feels
        // quick while appearing keeps its default length.
        binding.programsFilterRoot.layoutTransition.setDuration(LayoutTransition.DISAPPEARING, 150)
        applyFilterStyle(hideInactive)

        binding.programsFilterRoot.setSafeClickListener {
            onFilterToggled(hideInactive, it)
        }
    }

    private fun applyFilterStyle(hideInactive: Boolean): GradientDrawable {
        binding.checkMark.isVisible = hideInactive
        binding.programsFilterTitle.setTextColor(if (hideInactive) themeConfig.primaryColor() else inactiveTextColor)
        return binding.programsFilterRoot.background.mutateStrokeFill(
            if (hideInactive) themeConfig.primaryLightColor() else backgroundColor, 0
        )
    }

    private fun onFilterToggled(hideInactive: Boolean, it: View) {
        binding.programsFilterRoot.isEnabled = false
        // The toggle is disabled until the view model answers; updateTasks re-enables it, so a
        // second tap cannot send the same flip twice.
        programViewModel.setHideInactivePrograms(!hideInactive)
    }

    private fun showEmptyMessages() {
        binding.emptyListTitle.setTranslatedText(R.string.msg_you_currently_dont_have_any_tasks_to_do, -1)
        binding.emptyListSubtitle.setTranslatedText(R.string.msg_check_back_later_for_more_tasks_and_programs_to_complete, -1)
    }

    private fun setupRecyclerViews() {
        // Stops a settling fling as soon as the list is touched again.
        val scrollReset = object : RecyclerTouchCallbacks {

            // Only an ACTION_DOWN during SETTLING halts the fling; returning false keeps the touch
            // flowing to the item views, so item clicks still work.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if(e.action == MotionEvent.ACTION_DOWN && rv.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    rv.stopScroll()
                }
                return false
            }
        }

        binding.tasksList.apply {
            adapter = tasksAdapter
            addOnItemTouchListener(scrollReset)
        }
        binding.featuredTasksRecycler.apply {
            adapter = featuredAdapter
            addOnItemTouchListener(scrollReset)
        }
    }

    private fun observeViewModel() {
        observeNonNullFragment(programViewModel.groupedTasksLive, owner = this, observer = ::updateTasks)
        observeNonNullFragment(programViewModel.featuredTasks, owner = this, observer = ::updateFeaturedTasks)
        observeNonNullFragment(programViewModel.errorMessageLive, owner = this, observer = ::showError)
        observeNonNullFragment(programViewModel.hideInactiveLive, owner = this, observer = ::onProgramsFilterLoaded)
    }

    private fun updateFeaturedTasks(tasks: List<UserTaskGrouped>) {
        binding.featuredTasksRecycler.isVisible = tasks.isNotEmpty()
        // Copies are submitted so the list differ compares new objects against the ones it already
        // holds, not shared instances that changed in place.
        featuredAdapter.submitList(tasks.map(UserTaskGrouped::copy))
    }

    private fun showError(error: String) {
        // An error also ends loading; otherwise the shimmer would keep running with no data to
        // replace it.
        setLoading(false)
        Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
    }

    private fun onProgramsFilterLoaded(hideInactive: Boolean) {
        showProgramsFilter(hideInactive)
        // The filter stays hidden until the view model reports the stored setting, so it never
        // shows a wrong initial state.
        binding.programsFilterRoot.isVisible = true
    }

    private fun updateTasks(tasks: List<UserTaskGrouped>) {
        binding.programsFilterRoot.isEnabled = true
        setLoading(false)
        // Each group is copied before submission, so expanding or mutating a row in the adapter
        // never touches the objects held by the view model.
        tasksAdapter.submitTasks(tasks.map(UserTaskGrouped::copy).toMutableList(), clearSelection = true)
    }

    private fun setLoading(loading: Boolean) {
        binding.shimmerBackground.isVisible = loading
        binding.featuredShimmerBackground.isVisible = loading
        // The arrow stays invisible rather than gone while loading, so the header keeps its size
        // under the shimmer.
        binding.featuredTasksShimmerHeader.arrowContainer.isInvisible = loading
        binding.tasksList.isGone = loading
        with(binding) {
            if (loading) {
                // The featured list is only hidden here; it reappears only through
                // updateFeaturedTasks when the list is non-empty, so an empty result leaves it
                // gone.
                featuredTasksRecycler.isGone = loading
                shimmerBackground.startShimmer()
                featuredShimmerBackground.startShimmer()
            } else {
                shimmerBackground.stopShimmer()
                featuredShimmerBackground.stopShimmer()
            }
        }
    }

}
