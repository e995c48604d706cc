/*
 * Shows one program's header (cover, title and a collapsible description) above the user's tasks
 * in that program, with status and tag filter chips. onCreate wires the views, subscribes to four
 * observable states on the view model and only then asks the view model to initialize from the
 * intent extras, so every emission lands on views that are already set up. Each state handler
 * switches shimmers, visibility and labels, while the filter selectors and task details screen
 * send changes back through view model calls. While the screen is resumed, a broadcast receiver
 * clears the tag cache and shows a reload popup, and tapping that popup resets the view model.
 */
package com.evrinex.evrinex.core.program.view.ui

import app.task.adapter.TaskListAdapter
import android.animation.LayoutTransition
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import app.base.HomeActivity
import app.base.setupToolbar
import com.evrinex.core.program.model.BraraNia
import com.evrinex.core.tag.model.Tag
import com.evrinex.core.task.model.StatusItem
import com.evrinex.core.task.model.UserTask
import com.evrinex.evrinex.core.common.customs.views.NotificationPopupView
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen
import com.evrinex.evrinex.core.task.view.ui.details.UserTaskDetailsActivity
import com.evrinex.evrinex.core.task.view.ui.history.TaskHistoryScreen
import com.squareup.picasso.Picasso
import app.ui.binding.LayoutBraraNiaScreenBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.program.state.ProgramState
import app.program.state.ItemsState
import app.program.state.ResultState
import app.program.state.SelectionState
import app.statusfilter.StatusSelectorDialog
import app.tags.ui.TagsSelectorBottomSheet
import app.deeplink.NotificationPopupManager
import app.deeplink.mutateStrokeFill
import app.deeplink.observeNonNull
import app.deeplink.srcAtopColorFilter
import app.deeplink.withAlpha
import app.program.viewmodel.UserTaskListViewModel

/**
 * Implementing PopupClickListener lets the activity pass itself as the click target when the
 * reload popup is set up, so a tap on the popup reaches onPopupClick.
 */
class BraraNiaScreen : HomeActivity(), NotificationPopupView.PopupClickListener {

    /**
     * Assigned in onCreate before any other method touches a view; any earlier access throws
     * because the property is lateinit.
     */
    private lateinit var binding: LayoutBraraNiaScreenBinding
    private val viewModel: UserTaskListViewModel by viewModel()
    /**
     * Built on first access in setupTaskList; program taps open task history, task taps open
     * details for a result, and reaching the end asks the view model for the next page.
     */
    private val adapter by lazy {
        TaskListAdapter(
            colorScheme = sessionStore,
            onProgramClick = { openTaskHistory(it) },
            onTaskClick = { userTask, _ -> openTaskDetails(userTask) },
            onLoadMore = { viewModel.loadNextPage() }
        )
    }
    /**
     * Created eagerly, but it is configured only by setupRefreshPopup after the first global
     * layout of coordinatorRoot.
     */
    private val snackbarHelper = NotificationPopupManager()

    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The action is checked again even though the registered filter already limits
            // delivery to this one action.
            if (intent.action == "broadcast_event_new_task_available") {
                viewModel.clearTagCache()
                snackbarHelper.show()
            }
        }
    }

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity is started; only RESULT_OK results reach the view model, and cancelled results are
     * ignored.
     */
    private val taskDetailsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.updateUserTask(result.data)
        }
    }

    /**
     * Keeps logScreenView to a single log per activity instance, and only once program data
     * exists.
     */
    private var titleUpdated: Boolean = false

    override val screenViewEnabled: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutBraraNiaScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        observeViewModel()
        // Runs after observeViewModel so that the first states produced by initialization are
        // observed.
        viewModel.initialize(intent?.extras)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the receiver is only active while the
        // screen is in the foreground.
        unregisterReceiver(updateReceiver)
    }

    override fun onResume() {
        super.onResume()
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        this.registerReceiver(
            updateReceiver,
            IntentFilter("broadcast_event_new_task_available"),
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onPopupClick() {
        viewModel.reset()
    }

    /**
     * Ignores the title passed in and logs the program title plus id instead, e.g. "Daily Habits
     * 42". If the program hasn't arrived yet, nothing is logged and the flag stays false, so a
     * later call can still log.
     */
    override fun logScreenView(title: String?) {
        if (titleUpdated.not()) {
            (viewModel.program.value as? ProgramState.Received)?.program?.let {
                super.logScreenView("${it.title} ${it.id}")
                titleUpdated = true
            }
        }
    }

    /**
     * Header labels and filters are set before the adapter is attached; the two click listeners
     * open the description toggle and the tag selector.
     */
    private fun initViews() {
        setupToolbar()
        setupHeaderLabels()
        bindStatusesFilter()
        setupRefreshListener()
        setupLayoutTransition()
        setupTaskList()
        binding.showMoreRoot.setOnClickListener { toggleDescription() }
        binding.tagsFilterRoot.setOnClickListener { showTagsSelector() }
    }

    private fun setupToolbar() {
        binding.toolbarWithTitle.also {
            // The toolbar, search icon and later the filter chips all take their tint from the
            // session's primary color.
            it.toolbar.setupToolbar(this, false, sessionStore.getPrimaryColor(), -1)
            it.searchButton.setColorFilter(sessionStore.getPrimaryColor())
            it.searchButton.setOnClickListener { openSearch() }
            it.title.setTextColor(titleColor)
            it.title.setTranslatedText(com.melaleuca.android.R.string.label_task_programs, -1)
        }
    }

    private fun setupTaskList() {
        binding.taskList.adapter = adapter
    }

    private fun setupLayoutTransition() {
        // Animates layout changes in the header for 150 ms, so its height changes smoothly when
        // the description expands or collapses.
        binding.headerContent.layoutTransition = LayoutTransition().apply {
            setDuration(150)
            enableTransitionType(LayoutTransition.CHANGING)
        }
    }

    private fun setupHeaderLabels() {
        binding.yourTasksText.setTranslatedText(com.melaleuca.android.R.string.label_your_tasks, -1)
        binding.yourTasksText.setTextColor(ContextCompat.getColor(this, com.melaleuca.android.R.color.n500))
        binding.viewTaskHistoryText.setTranslatedText(com.melaleuca.android.R.string.button_see_task_history, -1)
        binding.viewTaskHistoryText.setTextColor(sessionStore.getPrimaryColor())
        binding.viewTaskHistoryText.setOnClickListener { onSeeHistoryClicked() }
        binding.emptyListTitle.setTranslatedText(com.melaleuca.android.R.string.msg_you_currently_dont_have_any_tasks_to_do, -1)
        binding.emptyListSubtitle.setTranslatedText(com.melaleuca.android.R.string.msg_check_back_later_for_more_tasks_and_programs_to_complete, -1)
    }

    private fun setupRefreshListener() {
        binding.coordinatorRoot.apply {
            // Waits for the first global layout so the popup is set up against a laid-out
            // coordinator; the listener removes itself, so setup happens once.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    setupRefreshPopup()
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    private fun bindStatusesFilter() {
        // The status chip starts visible with the "all statuses" label, and its shimmer is hidden
        // because statuses need no loading.
        binding.statusesFilterRoot.apply {
            visibility = View.VISIBLE
            binding.statusesFilterRoot.setOnClickListener { showStatusSelector() }
            binding.statusesFilter.setTranslatedText(com.melaleuca.android.R.string.label_task_list_all_statuses, -1)
            binding.shimmerStatusFilter.visibility = View.GONE
        }
    }

    /**
     * Each of the four states has its own handler; observeNonNull skips null values.
     */
    private fun observeViewModel() {
        viewModel.program.observeNonNull(this) { handleProgramState(it) }
        viewModel.tags.observeNonNull(this) { handleTagsState(it) }
        viewModel.statuses.observeNonNull(this) { handleFilterState(it) }
        viewModel.userTasks.observeNonNull(this) { handleTasksState(it) }
    }

    private fun showProgramHeader(program: BraraNia) {
        // Both arrow drawables are mutated copies, so tinting them here leaves other uses of the
        // same resources unchanged.
        arrowDownDrawable?.setColorFilter(sessionStore.getPrimaryColor().srcAtopColorFilter())
        arrowUpDrawable?.setColorFilter(sessionStore.getPrimaryColor().srcAtopColorFilter())
        binding.shimmerViewContainer.startShimmer()
        binding.shimmerViewContainer.visibility = View.VISIBLE
        // fit() makes Picasso wait until programCover has a measured size, then center-crops the
        // cover to that size.
        Picasso.get()
            .load(program.cover)
            .fit()
            .centerCrop()
            .into(binding.programCover)
        binding.programTitle.text = program.title
        // A blank description hides its view entirely, but the text is still assigned.
        binding.programDescription.isGone = program.description.isBlank()
        binding.programDescription.text = program.description
        // Posted so lineCount is read after the text has been laid out; read too early it would
        // not reflect the wrapped text.
        binding.programDescription.post {
            // The "show more" toggle is only offered for descriptions longer than three lines
            if (binding.programDescription.lineCount > 3) {
                binding.showMoreRoot.visibility = View.VISIBLE
                binding.arrowIcon.setImageDrawable(arrowDownDrawable)
                binding.showMore.setTextColor(sessionStore.getPrimaryColor())
                binding.showMore.setTranslatedText(com.melaleuca.android.R.string.button_show_more, -1)
            } else {
                binding.showMoreRoot.visibility = View.GONE
            }
        }
    }

    /**
     * A received program fills the header and triggers screen tracking; the Loading state hides
     * the header and task list and shows the no-access message.
     */
    private fun handleProgramState(state: ProgramState) {
        when (state) {
            is ProgramState.Received -> {
                showProgramHeader(state.program)
                trackScreenViewIfEnabled()
            }
            ProgramState.Loading -> {
                showNoAccess()
            }
        }
    }

    /**
     * Idle shows the tag shimmer and disables the tag chip; Completed and Error both end loading,
     * Completed then deciding whether the chip shows and Error showing a toast.
     */
    private fun handleTagsState(state: ItemsState<Tag>) {
        when (state) {
            is ItemsState.Completed -> {
                setTagsLoading(false)
                showTagsFilter(state.items)
            }
            is ItemsState.Error -> {
                setTagsLoading(false)
                showErrorToast(state.message)
            }
            ItemsState.Idle -> {
                setTagsLoading(true)
            }
        }
    }

    /**
     * Idle resets both chips to their "all" look and label by passing empty lists; any other
     * selection state is ignored.
     */
    private fun handleFilterState(state: SelectionState) {
        when (state) {
            is SelectionState.Statuses -> {
                showStatusesFilter(state.items)
            }
            is SelectionState.Tags -> {
                showTagsFilterSummary(state.items)
            }
            SelectionState.Idle -> {
                showStatusesFilter(emptyList())
                showTagsFilterSummary(emptyList())
            }
            else -> Unit
        }
    }

    /**
     * Only Idle starts the task shimmer; both Received and Error stop it, and only Received
     * replaces the list.
     */
    private fun handleTasksState(state: ResultState<List<UserTask>>) {
        when (state) {
            is ResultState.Received -> {
                setTasksLoading(false)
                showTasks(state.items)
            }
            is ResultState.Error -> {
                setTasksLoading(false)
                showErrorToast(state.message)
            }
            ResultState.Idle -> {
                setTasksLoading(true)
            }
        }
    }

    private fun showNoAccess() {
        binding.headerContent.visibility = View.GONE
        binding.taskList.visibility = View.GONE
        binding.noAccessRoot.visibility = View.VISIBLE
        binding.labelNoAccess.setTranslatedText(com.melaleuca.android.R.string.label_task_program_no_access, -1)
    }

    /**
     * With no tags to choose from, the tag chip is removed from the layout.
     */
    private fun showTagsFilter(list: List<Tag>) {
        binding.tagsFilterRoot.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun updateFilterColors(
        layout: RelativeLayout,
        icon: ImageView,
        label: TranslatableCompatTextView,
        count: Int
    ) {
        // An empty selection gives the neutral look; any selection tints the background with the
        // primary color at 16% alpha and colors icon and label with it.
        if (count == 0) {
            layout.background.mutateStrokeFill(inactiveBackgroundColor, 0)
            icon.setColorFilter(inactiveContentColor.srcAtopColorFilter())
            label.setTextColor(inactiveContentColor)
        } else {
            layout.background.mutateStrokeFill(sessionStore.getPrimaryColor().withAlpha(0.16F), 0)
            icon.setColorFilter(sessionStore.getPrimaryColor())
            label.setTextColor(sessionStore.getPrimaryColor())
        }
    }

    /**
     * The key decides how elements are cast, so the list must hold Tag for "tags_key" and
     * StatusItem for "statuses_key" or the cast fails. Example: one tag shows its title, three
     * tags show the label_n_tags translation with 3, two statuses show "2 " followed by the
     * statuses translation, and an empty list shows the "all" label.
     */
    private fun updateFilterLabel(list: List<*>, view: TranslatableCompatTextView, key: String) {
        if (key == "tags_key") {
            if (list.isNotEmpty()) {
                if (list.size == 1) {
                    view.text = (list.first() as Tag).title
                } else {
                    view.setTranslatedText(com.melaleuca.android.R.string.label_n_tags, list.size)
                }
            } else {
                view.setTranslatedText(com.melaleuca.android.R.string.label_task_list_all_tags, -1)
            }
        } else if (key == "statuses_key") {
            if (list.isNotEmpty()) {
                if (list.size == 1) {
                    view.text = (list.first() as StatusItem).statusName
                } else {
                    view.text = "${list.size} "
                    view.appendTranslation(com.melaleuca.android.R.string.ext_task_activity_dashboard_statuses, -1)
                }
            } else {
                view.setTranslatedText(com.melaleuca.android.R.string.label_task_list_all_statuses, -1)
            }
        }
    }

    private fun showStatusesFilter(list: List<StatusItem>) {
        updateFilterColors(binding.statusesFilterRoot, binding.statusesArrowIcon, binding.statusesFilter, list.size)
        updateFilterLabel(list, binding.statusesFilter, "statuses_key")
    }

    private fun showTagsFilterSummary(list: List<Tag>) {
        updateFilterColors(binding.tagsFilterRoot, binding.tagsArrowIcon, binding.tagsFilter, list.size)
        updateFilterLabel(list, binding.tagsFilter, "tags_key")
    }

    private fun showTasks(list: List<UserTask>) {
        // Each task is copied before submission, so the adapter's list doesn't share instances
        // with the state object.
        adapter.submitList(list.map { it.copy() })
        binding.taskList.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        binding.emptyListRoot.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun setTagsLoading(loading: Boolean) {
        // The tag chip can't be tapped while tags load, so the selector never opens without a
        // completed tag list.
        binding.tagsFilterRoot.isEnabled = !loading
        binding.tagsFilterShimmer.visibility = if (loading) View.VISIBLE else View.GONE
        if (loading) {
            binding.tagsFilterShimmer.startShimmer()
        } else {
            binding.tagsFilterShimmer.stopShimmer()
        }
    }

    /**
     * Loading hides both the list and the empty view; when loading ends, only the shimmer stops,
     * and showTasks decides which of the two appears.
     */
    private fun setTasksLoading(loading: Boolean) {
        binding.shimmerViewContainer.visibility = if (loading) View.VISIBLE else View.GONE
        if (loading) {
            binding.taskList.visibility = View.GONE
            binding.emptyListRoot.visibility = View.GONE
            binding.shimmerViewContainer.startShimmer()
        } else {
            binding.shimmerViewContainer.stopShimmer()
        }
    }

    private fun setupRefreshPopup() {
        // Message and action text come from translations; the activity itself is passed last as
        // the popup's click listener.
        val message = translationsManager.getTranslationValueByKey(com.melaleuca.android.R.string.button_task_updated)
        val action = translationsManager.getTranslationValueByKey(com.melaleuca.android.R.string.button_reload)
        snackbarHelper.setup(
            this,
            binding.coordinatorRoot,
            com.melaleuca.android.R.drawable.ic_refresh_white_24dp,
            message,
            action,
            this
        )
    }

    /**
     * Does nothing until the program has been received.
     */
    private fun onSeeHistoryClicked() {
        (viewModel.program.value as? ProgramState.Received)?.program?.let { program ->
            openTaskHistory(program)
        }
    }

    private fun showStatusSelector() {
        // The dialog receives copies of the current statuses, so edits made in it reach the view
        // model only through setStatuses.
        StatusSelectorDialog().apply {
            arguments = bundleOf(
                "statuses_filter_extra" to viewModel.getStatusList().map { it.copy() }
            )
            setListener { items -> viewModel.setStatuses(items) }
        }.show(supportFragmentManager, "StatusSelector")
    }

    private fun showTagsSelector() {
        // If tags haven't completed loading, the argument is null; the chip is disabled during
        // loading, so this mainly covers the error state.
        TagsSelectorBottomSheet().apply {
            arguments = bundleOf(
                ARG_TAGS to (viewModel.tags.value as? ItemsState.Completed)?.items?.map { it.copy() }
            )
            setOnApplyListener { items -> viewModel.setTags(items) }
        }.show(supportFragmentManager, "TagsSelector")
    }

    /**
     * Exactly three max lines counts as collapsed. Example with a seven-line description: maxLines
     * 3 becomes 7 and the label reads "show less"; the next tap sees 7, so it collapses back to 3
     * with "show more".
     */
    private fun toggleDescription() {
        binding.programDescription.maxLines = if (binding.programDescription.maxLines == 3) {
            binding.showMore.setTranslatedText(com.melaleuca.android.R.string.button_show_less, -1)
            binding.arrowIcon.setImageDrawable(arrowUpDrawable)
            binding.programDescription.lineCount
        } else {
            binding.showMore.setTranslatedText(com.melaleuca.android.R.string.button_show_more, -1)
            binding.arrowIcon.setImageDrawable(arrowDownDrawable)
            3
        }
    }

    private val arrowDownDrawable by lazy {
        // mutate() gives this screen its own drawable state, so the color filter set in
        // showProgramHeader stays local.
        ContextCompat.getDrawable(this, com.melaleuca.android.R.drawable.ic_arrow_down_24dp)?.mutate()
    }

    private val arrowUpDrawable by lazy {
        ContextCompat.getDrawable(this, com.melaleuca.android.R.drawable.ic_arrow_up_24dp)?.mutate()
    }

    private val inactiveContentColor by lazy { ContextCompat.getColor(this, com.melaleuca.android.R.color.n500) }
    private val inactiveBackgroundColor by lazy { ContextCompat.getColor(this, com.melaleuca.android.R.color.n50) }
    /**
     * The JVM getter is renamed because Activity already declares getTitleColor(), which the
     * default getter name would clash with.
     */
    @get:JvmName("programTitleColor")
    private val titleColor by lazy { ContextCompat.getColor(this, com.melaleuca.android.R.color.n900) }

    private fun openSearch() {
        startActivity(Intent(this, GlobalSearchScreen::class.java))
    }

    private fun openTaskDetails(task: UserTask) {
        // Only the task id travels in the intent; the details screen's result comes back through
        // taskDetailsLauncher.
        val intent = Intent(this, UserTaskDetailsActivity::class.java).apply {
            putExtra("user_task_extra_id", task.id)
        }
        taskDetailsLauncher.launch(intent)
    }

    private fun openTaskHistory(program: BraraNia) {
        startActivity(Intent(this, TaskHistoryScreen::class.java).apply {
            // The id goes in as a one-element long array; a null id opens history without any
            // program preselected.
            program.id?.let { putExtra("selected_programs_hydra_ids", longArrayOf(it.toLong())) }
        })
    }

    companion object {
        /**
         * Bundle key under which the tag selector receives the copied tag list.
         */
        private const val ARG_TAGS = "tags_extras_bundle_arguments"
    }
}
