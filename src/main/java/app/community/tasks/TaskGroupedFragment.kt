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
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.deeplink.DeepLinkHandler
import app.deeplink.DrawableStyles
import app.deeplink.observeNonNullFragment
import app.deeplink.setSafeClickListener
import app.deeplink.srcAtopColorFilter
import app.listeners.RecyclerTouchCallbacks
import app.task.adapter.TaskAdapter
import app.task.details.TaskListAction
import app.tasks.TaskListViewModel2
import app.ui.binding.GroupedTaskBinding
import com.melaleuca.android.R
import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.model.UserTaskGrouped
import com.evrinex.evrinex.core.program.view.ui.BraraNiaScreen
import com.evrinex.evrinex.core.program.view.ui.TaskProgramsScreen
import com.evrinex.evrinex.core.task.view.ui.details.UserTaskDetailsActivity
import com.evrinex.evrinex.core.task.view.ui.history.TaskHistoryScreen
import contract.CommunityDetailsContract
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.config.ColorScheme

class TaskGroupedFragment : BaseFragment(R.layout.layout_page_task_grouped) {

    private lateinit var binding: GroupedTaskBinding

    private val lightColor: Int by lazy {
        ContextCompat.getColor(
            requireContext(),
            R.color.n50
        )
    }
    private val darkColor: Int by lazy { ContextCompat.getColor(requireContext(), R.color.n500) }

    private val colorScheme: ColorScheme by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ColorScheme>()
    }

    private val deepLinkHandler: DeepLinkHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<DeepLinkHandler>()
    }

    private val viewModel: TaskListViewModel2 by viewModel()

    private val groupedAdapter: TaskAdapter by lazy {
        TaskAdapter(colorScheme) { handleGroupedAction(it) }
    }

    private val featuredAdapter: TaskAdapter by lazy {
        TaskAdapter(colorScheme) { handleFeaturedAction(it) }
    }

    private val activityResultLauncher = registerForActivityResult(
        CommunityDetailsContract()
    ) { result ->
        onTaskDetailsResult(result)
    }

    /**
     * Applies the checked or unchecked look: check mark visibility, title color, and a fill of the
     * primary color when checked or the light gray when not. The stroke width is set to zero.
     */
    private fun updateCheckState(isChecked: Boolean): GradientDrawable {
        binding.checkMark.visibility = if (isChecked) View.VISIBLE else View.GONE
        binding.programsFilterTitle.setTextColor(if (isChecked) colorScheme.accentColor else darkColor)
        return DrawableStyles.mutateStrokeFill(
            binding.programsFilterRoot.background,
            fillColor = if (isChecked) colorScheme.primaryColor else lightColor,
            lineWidth = 0
        )
    }

    /**
     * The featured list reacts only to task clicks. Expand, program and history actions are
     * ignored there.
     */
    private fun handleFeaturedAction(action: TaskListAction) {
        when (action) {
            is TaskListAction.OnTaskClick -> openTaskDetails(action.task)
            else -> {}
        }
    }

    private fun handleGroupedAction(action: TaskListAction) {
        when (action) {
            is TaskListAction.OnExpandClick -> {
                viewModel.toggleGroupExpanded(action.userTaskGrouped)
            }

            is TaskListAction.OnProgramClick -> {
                openProgram(action.program)
            }

            is TaskListAction.OnTaskClick -> {
                openTaskDetails(action.task)
            }

            is TaskListAction.OnTaskHistoryClick -> {
                openTaskHistory(action.program)
            }
        }
    }

    private fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = GroupedTaskBinding.inflate(inflater, container, false)
        initViews()
    }

    private fun initViews() {
        setupHeaders()
        setupLists()
        setShimmerVisible(true)
    }

    private fun openTaskDetails(task: UserTask) {
        val intent = Intent(requireContext(), UserTaskDetailsActivity::class.java)
        intent.putExtra("user_task_extra_id", task.id)
        activityResultLauncher.launch(intent)
    }

    private fun openTaskHistory(program: BraraNia?) {
        val intent = Intent(
            context,
            TaskHistoryScreen::class.java
        )
        // FLAG_ACTIVITY_NEW_TASK is set here and in openProgram, so these screens start in a new
        // task rather than as part of the current back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The extra is a one-element array, and it is added only when the program and its id are
        // non-null. Otherwise the history screen gets no program selection.
        program?.id?.let { intent.putExtra("selected_programs_hydra_ids", longArrayOf(it)) }
        requireContext().startActivity(intent)
    }

    private fun openProgram(program: BraraNia) {
        val intent = Intent(context, BraraNiaScreen::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("task_program_extra", program)
        requireContext().startActivity(intent)
    }

    private fun onTaskDetailsResult(result: ActivityResult) {
        // Any result other than RESULT_OK, including a plain back press, leaves the list
        // unchanged.
        if (result.resultCode != Activity.RESULT_OK) return
        // Update the task in the list
        viewModel.updateTaskFromIntent(result.data)
    }

    private fun setupHeaders() {
        binding.yourProgramsText.setTranslatedText(R.string.label_your_programs, -1)
        binding.yourProgramsText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.n500
            )
        )

        binding.seeAllText.setTranslatedText(R.string.button_see_all, -1)
        binding.seeAllText.setTextColor(colorScheme.accentColor)
        binding.seeAllText.setOnClickListener { openTaskPrograms(it) }

        binding.emptyListTitle.setTranslatedText(R.string.msg_you_currently_dont_have_any_tasks_to_do, -1)
        binding.emptyListSubtitle.setTranslatedText(R.string.msg_check_back_later_for_more_tasks_and_programs_to_complete, -1)
    }

    private fun openTaskPrograms(v: View) {
        val intent = Intent(context, TaskProgramsScreen::class.java)
        startActivity(intent)
    }

    private fun showProgramsFilter(checked: Boolean) {
        binding.programsFilterRoot.isEnabled = true
        binding.programsFilterTitle.setTranslatedText(R.string.label_hide_inactive_programs, -1)
        binding.checkMark.colorFilter = srcAtopColorFilter(colorScheme.accentColor)

        // Shortens only the fade-out of disappearing children, such as the check mark hidden by
        // updateCheckState, to 150 ms.
        binding.programsFilterRoot.layoutTransition.setDuration(LayoutTransition.DISAPPEARING, 150)
        updateCheckState(checked)

        // The listener captures this emission's checked value, so each hideInactiveLive emission
        // replaces it with one that toggles from the current state.
        binding.programsFilterRoot.setSafeClickListener {
            onFilterClick(checked)
        }
    }

    /**
     * Disables the filter until the next grouped-task emission re-enables it, so a second tap
     * cannot flip the flag again on the stale value captured in the click listener.
     */
    private fun onFilterClick(checked: Boolean) {
        binding.programsFilterRoot.isEnabled = false
        viewModel.setHideInactivePrograms(!checked)
    }

    private fun setupLists() {
        // One listener is shared by both lists. It never consumes events, because it always
        // returns false, so item clicks and scrolling still work.
        val scrollTouchListener = object : RecyclerTouchCallbacks {
            // Stops a settling fling on touch down
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // A touch down during a fling only halts the fling. The touch itself is still
                // delivered to the item underneath.
                if (e.action == MotionEvent.ACTION_DOWN && rv.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    rv.stopScroll()
                }
                return false
            }
        }

        binding.tasksList.adapter = groupedAdapter
        binding.tasksList.addOnItemTouchListener(scrollTouchListener)

        binding.featuredTasksRecycler.adapter = featuredAdapter
        binding.featuredTasksRecycler.addOnItemTouchListener(scrollTouchListener)
    }

    private fun observeViewModel() {
        observeNonNullFragment(
            viewModel.groupedTasksLive,
            this
        ) { onGroupedTasksLoaded(it) }
        observeNonNullFragment(
            viewModel.featuredTasks,
            this
        ) { onFeaturedTasksLoaded(it) }
        observeNonNullFragment(
            viewModel.errorMessageLive,
            this
        ) { showError(it) }
        observeNonNullFragment(
            viewModel.hideInactiveLive,
            this
        ) { showFilter(it) }
    }

    private fun onFeaturedTasksLoaded(tasks: List<UserTaskGrouped>) {
        // Show only if there are tasks
        binding.featuredTasksRecycler.visibility =
            if (tasks.isEmpty()) View.GONE else View.VISIBLE
        val items: List<UserTaskGrouped> =
            tasks.map { it.copy() }
        featuredAdapter.submitList(items)
    }

    /**
     * Errors end the loading shimmer but leave the current list content as it is.
     */
    private fun showError(error: String) {
        setShimmerVisible(false)
        Toast.makeText(requireContext(), error, Toast.LENGTH_LONG).show()
    }

    /**
     * Called on every hideInactiveLive emission, including each re-read triggered from onResume,
     * so the check state and click listener are rebuilt each time.
     */
    private fun showFilter(aBoolean: Boolean) {
        // Show or update check state
        showProgramsFilter(aBoolean)

        // Show after check state is initialized
        binding.programsFilterRoot.visibility = View.VISIBLE
    }

    private fun onGroupedTasksLoaded(tasks: List<UserTaskGrouped>) {
        // Re-enables the programs filter that onFilterClick disabled, once the list for the new
        // filter setting has arrived.
        binding.programsFilterRoot.isEnabled = true
        setShimmerVisible(false)
        val items: MutableList<UserTaskGrouped> =
            tasks.map { it.copy() }.toMutableList()
        groupedAdapter.submitTasks(items, true)
    }

    /**
     * Shimmer and content swap places. While loading, the task list and featured list are hidden
     * and the header arrow keeps its space but is invisible.
     */
    private fun setShimmerVisible(visible: Boolean) {
        binding.shimmerBackground.visibility = if (visible) View.VISIBLE else View.GONE
        binding.featuredShimmerBackground.visibility =
            if (visible) View.VISIBLE else View.GONE
        binding.featuredTasksShimmerHeader.arrowContainer.visibility =
            if (visible) View.INVISIBLE else View.VISIBLE
        binding.tasksList.visibility = if (visible) View.GONE else View.VISIBLE

        // The featured list is only hidden here. It becomes visible again in onFeaturedTasksLoaded
        // when there are tasks.
        if (visible) {
            // Hide featured list from showing empty
            binding.featuredTasksRecycler.visibility = View.GONE
            binding.shimmerBackground.startShimmer()
            binding.featuredShimmerBackground.startShimmer()
        } else {
            binding.shimmerBackground.stopShimmer()
            binding.featuredShimmerBackground.stopShimmer()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initBinding(inflater, container)
        observeViewModel()

        // Initial load once everything is set
        viewModel.loadInitialData()

        // Deep-link handling is turned off whenever this view is created.
        deepLinkHandler.setHandlingEnabled(false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads the hide-inactive setting on every resume, so a change made on another screen is
        // reflected when returning.
        viewModel.loadHideInactiveConfig()
    }
}
