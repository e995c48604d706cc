package com.evrinex.evrinex.bundleTorveFen.todos.list

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.melaleuca.android.R
import com.evrinex.core.analytics.interactor.ScreenViewAnalytics
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.analytics.model.InteractionParamValue
import com.evrinex.core.zaldetix.model.TodoAuthorType
import com.evrinex.core.zaldetix.model.TodoSortOrder
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.analytics.model.toAnalyticsParamValue
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import com.evrinex.evrinex.bundleTorveFen.todos.compound.TodoSwipeableItem
import app.todos.ListEvent
import app.todos.TodoFilter
import app.todos.TodosState as TodoItemsState
import app.todos.TodoEvent as TodoSwipeEvent
import app.ui.binding.OppToDoListBinding
import remindertime.DueTimeFormatter
import app.deeplink.setShimmerActive
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import todo.list.adapter.TodoListAdapter
import app.todo.sort.TodoSortDialog
import app.todo.picker.TodoAuthorTypeDialog
import todo.editor.ui.ToDoEditorSheet
import app.filterselector.FilterSelectorDialog
import todo2.TodoEditDialog
import app.extensions.showToast
import zaldetix.ui.TodoListViewModel
import thumbor.ThumborConfig
import org.ocpsoft.prettytime.PrettyTime
import db.ContentScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Displays a list of to-dos with functionality to filter, sort, and manage them. The fragment
 * allows users to interact with to-dos through various UI elements such as chips, buttons,
 * swipe actions, and dialogs.
 */
class ToDoListFragment : Fragment(R.layout.fragment_opp_to_do_list) {

    companion object {
        /**
         * Extra key holding the to-do item ID.
         */
        private const val TODO_ITEM_ID = "todo_item_id_extra"
    }

    private lateinit var binding: OppToDoListBinding
    private val viewModel by viewModel<TodoListViewModel>()

    /** Manager responsible for retrieving translated strings. */
    private val translationsManager: TranslationsManager by inject()

    /**
     * Configuration passed to the to-do list adapter.
     */
    private val sessionRepository: ThumborConfig by inject()

    /**
     * Manager responsible for retrieving configuration values used throughout the application.
     */
    private val configurationsManager: ConfigurationsManager by inject()

    /**
     * Analytics utility for tracking screen views and user interactions.
     */
    private val screenViewAnalytics: ScreenViewAnalytics by inject()

    /**
     * Due time formatter passed to the to-do list adapter.
     */
    private val keyValueStore: DueTimeFormatter by inject()

    /**
     * Lazily loads the application configuration from the ConfigurationsManager.
     * This property is using kotlin's Delegate to ensure that the configuration
     * is only loaded once, Thread Safe and the first time is accessed.
     */
    private val configuration by lazy {
        configurationsManager.configuration
    }

    /**
     * Lazily loads application parameters from configuration.
     * This property is using kotlin's Delegate to ensure that the parameters
     * is only loaded once, Thread Safe and the first time is accessed.
     */
    private val parameters by lazy { configuration?.config?.parameters }

    /**
     * Atomic flag indicating whether a todo item refresh is pending.
     * Defaults to false and is thread-safe for concurrent operations.
     */
    private val pendingRefresh = AtomicBoolean(false)

    /**
     * The ID of a to-do item that is pending refresh.
     * Used to track which item needs to be reloaded when the fragment resumes.
     */
    private var pendingTodoItemId: String? = null

    /**
     * Broadcast receiver that listens for to-do update events.
     * When triggered, it updates the UI if the fragment is resumed,
     * or flags it for refresh when the fragment resumes otherwise.
     */
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The ID is stored before the lifecycle check so that onResume can still reload the
            // right item when the broadcast arrives while the fragment is paused or stopped.
            pendingTodoItemId = intent.getStringExtra(TODO_ITEM_ID)
            // Reloading only while resumed keeps the view model from rebuilding the list while the
            // screen is hidden; otherwise the reload is deferred through pendingRefresh.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                updateUndoSnackBar(isVisible = true)
                viewModel.reload(onCompletedId = pendingTodoItemId)
                // The ID is cleared once it is used so that a later reload without a broadcast
                // does not target a stale item.
                pendingTodoItemId = null
            } else {
                // Only a flag is set here; the ID stays in pendingTodoItemId until onResume reads
                // it.
                pendingRefresh.set(true)
            }
        }
    }

    /**
     * Adapter for displaying to-do items in a RecyclerView.
     * Handles item view creation and binding.
     */
    private val todoAdapter: TodoListAdapter by lazy {
        TodoListAdapter(
            translationsManager = translationsManager,
            todoResources = keyValueStore,
            prettyTime = PrettyTime(translationsManager.getParsedLocale()),
            thumbor = sessionRepository,
            swipeableEnabled = true,
            onItemClick = { openTodoItemDetails(it) },
            onLoadMore = { onLoadMore() },
            onSwipeAction = ::handleSwipeEvents
        )
    }

    /** Cached label for the "All Themes" option, optimized for repeated use. */
    private val allThemesLabel by lazy {
        translationsManager.getTranslatedValue(R.string.label_all_themes)
    }

    /** Cached secondary brand color resolved from app configuration. */
    private val brandSecondaryColor by lazy {
        parameters?.colorSecondary.resolveColor(requireContext(), R.color.brand_secondary)
    }

    /** Cached on-secondary color resolved from app configuration. */
    private val onSecondaryColor by lazy {
        parameters?.onSecondaryColor.resolveColor(requireContext(), R.color.on_secondary)
    }

    /** Cached flag indicating whether the up arrow navigation is enabled. */
    private val arrowUpEnabled by lazy {
        arguments?.getBoolean("arrow_up_enabled_extra", false) ?: false
    }

    /** Tracks the currently swiped/swiping to-do item for gesture management. */
    private var swipedItem: TodoSwipeableItem? = null

    /**
     * Called when the fragment is created.
     * Registers a broadcast receiver to listen for to-do update events.
     *
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An editor restored with this fragment after recreation has lost its callback; it gets it
        // again.
        (childFragmentManager.findFragmentByTag(ToDoEditorSheet::class.java.simpleName) as? ToDoEditorSheet)
            ?.setOnSelectedCallback { onTodoCreated(it as? String) }
        // The receiver is registered in onCreate and unregistered in onDestroy, so updates are
        // still caught while the view is destroyed on the back stack. It is not exported, so only
        // broadcasts from inside the app reach it.
        context?.let {
            it.registerReceiver(
                updateReceiver,
                IntentFilter("ACTION_UPDATE_TODOS"),
                Context.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * Called when the fragment is ready to create its view.
     * Initializes the view binding and sets up the UI if it hasn't been initialized yet.
     *
     * @param inflater The LayoutInflater object to inflate views in the fragment.
     * @param container The parent view that the fragment's UI will be attached to.
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     * @return Return the View for the fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding outlives the view when the fragment is reattached from the back stack, so
        // setup and the initial theme and sort loads run only on the first inflation; re-inflating
        // would drop the scroll position and adapter state and request the themes again.
        if (!this::binding.isInitialized) {
            binding = OppToDoListBinding.inflate(inflater, container, false)
            setupViews()
            viewModel.loadThemes()
            viewModel.loadSortOrderFromConfig()
        }
        return binding.root
    }

    /**
     * Called immediately after onCreateView.
     * Sets up observers for the ViewModel and configures the toolbar.
     *
     * @param view The View returned by onCreateView.
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel()
        setupToolbar()
        // Logs the screen view once the view has been laid out.
        view.post { logScreenView() }
    }

    /**
     * Called when the fragment is no longer in use.
     * Unregisters the broadcast receiver.
     */
    override fun onDestroy() {
        // This matches the registration in onCreate. If the context was null at creation time,
        // nothing was registered, and unregistering here would throw.
        context?.unregisterReceiver(updateReceiver)
        super.onDestroy()
    }

    /**
     * Called when the fragment becomes visible.
     * Checks if a refresh is pending and reloads data if necessary.
     */
    override fun onResume() {
        super.onResume()
        // compareAndSet clears the flag in the same step it is read, so several broadcasts
        // received while paused lead to a single reload on resume.
        if (pendingRefresh.compareAndSet(true, false)) {
            viewModel.reload(onCompletedId = pendingTodoItemId)
            pendingTodoItemId = null
        }
    }

    /**
     * Called when the fragment is no longer visible.
     * Cancels any pending action and hides the undo snackbar.
     */
    override fun onStop() {
        // The undo bar is hidden without animation and the pending action is cancelled, so an
        // action that is still undoable is not left showing after the screen goes away.
        updateUndoSnackBar(isVisible = false)
        super.onStop()
    }

    /**
     * Sets up all UI components of the fragment.
     * Initializes the RecyclerView, chips, empty states, and all interactive elements.
     * Applies branding colors throughout the interface.
     */
    private fun setupViews() = with(binding) {
        setupRecyclerView()
        setupSortChip()
        setupTypeChip()
        setupThemesChip()
        bindEmptyState()
        bindNoResultsState()

        fabCreateToDo.setSafeClickListener { showCreateSheet() }
        fabCreateToDo.backgroundTintList = ColorStateList.valueOf(brandSecondaryColor)
        fabCreateToDo.imageTintList = ColorStateList.valueOf(onSecondaryColor)
        swipeRefreshLayout.setOnRefreshListener {
            // The spinner is turned off at once because the list shows its own shimmer while
            // loading; the refresh indicator is not kept in sync with the load.
            swipeRefreshLayout.isRefreshing = false
            // The pending complete or decline action is cancelled and the bar is hidden before
            // reloading, so the reload does not show an item that is waiting for undo.
            updateUndoSnackBar(isVisible = true)
            viewModel.reload()
        }
        // The undo button calls commitPendingAction; whether that reverts or applies the action is
        // decided by the view model.
        actionSnackBar.setUndoClickListener { viewModel.commitPendingAction() }
    }

    /**
     * Observes LiveData from the ViewModel and updates the UI accordingly.
     * Sets up observers for to-do items, themes and the sort order.
     */
    private fun observeViewModel() = with(viewModel) {
        // Observers are tied to viewLifecycleOwner. Because onViewCreated runs on every view
        // creation, registering with the fragment itself would add a duplicate observer each time.
        items.observe(viewLifecycleOwner, ::handleScriptState)
        events.observe(viewLifecycleOwner, ::handleThemesState)
        sortOrder.observe(viewLifecycleOwner, ::setSortOption)
    }

    /**
     * Sets up the RecyclerView with an adapter and item decorations.
     * Adds a spacing decoration between items.
     */
    private fun setupRecyclerView() {
        binding.rvToDo.apply {
            adapter = this@ToDoListFragment.todoAdapter
            val spaceHeight = resources.getDimensionPixelSize(R.dimen.dimen_8)
            val spacing = DividerItemDecoration(context, RecyclerView.VERTICAL).apply {
                // The drawable has no color and only fixes the gap between items; for example,
                // R.dimen.dimen_8 gives an 8dp space.
                setDrawable(GradientDrawable().apply { setSize(spaceHeight, spaceHeight) })
            }
            // setupViews runs once for each binding, but the guard keeps the RecyclerView from
            // getting a second spacer, which would double the gap.
            if (itemDecorationCount == 0) addItemDecoration(spacing)
        }
    }

    /**
     * Sets up the sort chip.
     * Checks it and opens the sort sheet when it is clicked.
     */
    private fun setupSortChip() = with(binding) {
        chipSortBy.isChecked = true
        chipSortBy.setOnClickListener {
            // A chip click already toggles its checked state, so this flips it back. The chip's
            // checked state is set by the current selection, not by the click.
            chipSortBy.isChecked = !chipSortBy.isChecked
            showSortSheet()
        }
    }

    /**
     * Sets up the type chip in the user interface with its default state and click behavior.
     * Initializes the chip with an "unchecked" state and defines what happens when the chip is clicked.
     * On click, the chip toggles its checked state and displays the author selection sheet.
     */
    private fun setupTypeChip() = with(binding) {
        updateTypeChip(null)
        chipTypes.setOnClickListener {
            chipTypes.isChecked = !chipTypes.isChecked
            showAuthorSheet()
        }
    }

    /**
     * Sets up the themes chip in the UI by initializing its label and click behavior.
     * On click, the chip toggles its checked state and displays a filter sheet,
     * titled with the translated themes label, for selecting themes.
     */
    private fun setupThemesChip() = with(binding) {
        val label = translationsManager.getTranslatedValue(R.string.label_themes)
        chipThemes.text = allThemesLabel
        chipThemes.setOnClickListener {
            chipThemes.isChecked = !chipThemes.isChecked
            showFilterSheet(label, viewModel.themeItems, ::onThemesSelected)
        }
    }

    /**
     * Binds the empty state to-do message and title of the UI.
     * This method retrieves the appropriate localized string
     * values to display in the empty state layout.
     */
    private fun bindEmptyState() = with(binding.todoEmpty) {
        noTodoMessage.text = translationsManager.getTranslatedValue(R.string.label_todo_empty_check_later)
        noTodoTitle.text = translationsManager.getTranslatedValue(R.string.label_you_have_no_to_do)
    }

    /**
     * Binds the "no results found" state to the UI.
     *
     * This method sets the text for the "no results" message and the "clear filters" button,
     * applies the secondary brand color to the button, and assigns a click listener for the button
     * that clears the applied filters when triggered.
     */
    private fun bindNoResultsState() = with(binding) {
        tvNoResult.text = translationsManager.getTranslatedValue(R.string.search_no_results)
        btnClearFilter.text = translationsManager.getTranslatedValue(R.string.button_clear_filters)
        btnClearFilter.setTextColor(ColorStateList.valueOf(brandSecondaryColor))
        btnClearFilter.setRippleColor(ColorStateList.valueOf(brandSecondaryColor))
        btnClearFilter.setSafeClickListener { clearAllFilters() }
    }

    /**
     * Displays a sort options sheet for sorting to-do items.
     * Creates a TodoSortDialog with the current sort order and sets up a callback
     * to handle sort option selection.
     */
    private fun showSortSheet() {
        TodoSortDialog
            .newInstance(sortOption = viewModel.getParams().sortBy)
            .setOnSortSelected(::onSortSelected)
            .show(childFragmentManager, TodoSortDialog::class.java.simpleName)
    }

    /**
     * Displays an author/type filter sheet for filtering to-do items.
     * Creates a TodoAuthorTypeDialog with the current author filter and sets up a callback
     * to handle author type selection.
     */
    private fun showAuthorSheet() {
        TodoAuthorTypeDialog
            .newInstance(option = viewModel.getParams().author)
            .setOnSelectedListener(::onAuthorSelected)
            .show(childFragmentManager, TodoSortDialog::class.java.simpleName)
    }

    /**
     * Updates the UI to reflect the currently selected todo type filter.
     *
     * This method adjusts the state and label of the `chipTypes` component based on the provided
     * `TodoAuthorType` value. If `null` is passed, it is assumed that no filter is applied, representing
     * the "All Types" option.
     *
     * The UI updates include:
     * - Setting the `isChecked` property of the chip for visual feedback.
     * - Updating the text of the chip based on the provided type.
     *
     * @param type The selected author type, or `null` if no filter/filtering is applied.
     */
    private fun updateTypeChip(type: TodoAuthorType?) = with(binding) {
        // A checked chip means a filter is active; null means all types and leaves the chip
        // unchecked.
        chipTypes.isChecked = type != null
        chipTypes.text = with(translationsManager) {
            when (type) {
                null -> getTranslatedValue(R.string.label_all_types)
                TodoAuthorType.SYSTEM -> getTranslatedValue(R.string.label_todo_type_system)
                TodoAuthorType.MANUAL -> getTranslatedValue(R.string.label_todo_type_personal)
            }
        }
        scrollToCheckedChip(chipTypes)
    }

    /**
     * Updates the sort chip's text based on the selected sort order.
     *
     * This method adjusts the text displayed on the sort chip to reflect the currently
     * selected sort order. The translation of the text is retrieved from the translations manager.
     *
     * @param sort The selected sort order, represented by a value of the `TodoSortOrder` enum.
     */
    private fun setSortOption(sort: TodoSortOrder) = with(binding) {
        chipSortBy.text = translationsManager.getTranslatedValue(
            resourceId = when (sort) {
                TodoSortOrder.NEWEST_FIRST -> R.string.label_sort_newest_first
                TodoSortOrder.OLDEST_FIRST -> R.string.label_sort_oldest_first
                TodoSortOrder.EXPIRING_FIRST -> R.string.label_sort_expire_first
                TodoSortOrder.UPCOMING_REMINDERS -> R.string.label_sort_upcoming_reminders
            }
        )
        scrollToCheckedChip(chipSortBy)
    }

    /**
     * Resets the themes chip when the available themes are received.
     *
     * Unchecks the chip and hides it when there are no themes.
     *
     * @param state The state holding the available themes.
     */
    private fun updateThemesChipVisibility(state: ListEvent.ThemesLoaded) = with(binding) {
        chipThemes.isChecked = false
        // The themes chip is hidden when there are no themes to pick from, and it is reset to
        // unchecked whenever a new theme list arrives.
        chipThemes.isVisible = state.themes.isNotEmpty()
    }

    /**
     * Updates the themes chip in the UI based on the selected themes.
     *
     * It calls `updateChipLabel` to set the chip's checked state and text to
     * the appropriate value.
     *
     * @param themes A list of selected `TodoFilter` objects representing the themes.
     */
    private fun updateThemesChipLabel(themes: List<TodoFilter>) {
        updateChipLabel(
            chip = binding.chipThemes,
            allThemesLabel = allThemesLabel,
            countRes = R.string.label_n_themes,
            selectedList = themes
        )
        binding.chipThemes.let(::scrollToCheckedChip)
    }

    /**
     * Displays a toast message with an optional icon.
     *
     * This method sets the given icon resource to the swipe toast and displays the provided
     * message.
     *
     * @param message The message to be displayed in the toast.
     * @param iconRes An optional resource ID for the icon to be displayed along with the toast.
     * Use null if no icon is required.
     */
    private fun showToast(message: String?, @DrawableRes iconRes: Int?) {
        binding.swipeToast.setIcon(iconRes)
        binding.swipeToast.show(message)
    }

    /**
     * Updates the visibility of various UI components based on the provided `TodoItemsState`.
     *
     * This function determines the appropriate visibility of the shimmer placeholders, content loading
     * indicator, filter container, refresh layout, RecyclerView, and other elements based on the current
     * state of the to-do list data.
     *
     * @param todosState The current state of the to-do list, which can be:
     * - [TodoItemsState.InitLoading]: Indicates initial data loading.
     * - [TodoItemsState.TodosLoading]: Indicates that data is being refreshed.
     * - [TodoItemsState.Error]: Indicates an error occurred during data loading.
     * - [TodoItemsState.Success]: Indicates that data was successfully loaded.
     * - [TodoItemsState.NoData]: Indicates that there are no to-dos at all.
     *
     * The UI changes include:
     * - Running or stopping shimmer animations for loading placeholders.
     * - Disabling the refresh layout while loading.
     * - Showing the filter container and RecyclerView when data is available.
     * - Showing the empty message layout when there is no data.
     */
    private fun updateContentVisibility(todosState: TodoItemsState) = with(binding) {
        val isOnInitLoading = todosState is TodoItemsState.InitLoading
        val isOnLoading = todosState is TodoItemsState.TodosLoading
        val isOnError = todosState is TodoItemsState.Error
        // An error that still has cached items keeps the list visible, and the error is shown only
        // as a toast.
        val isOnErrorWithData = isOnError && todosState.todoItems.orEmpty().isNotEmpty()
        val isOnSuccess = todosState is TodoItemsState.Success
        val isOnListContent = isOnSuccess || isOnErrorWithData
        val isOnNoData = todosState is TodoItemsState.NoData
        // An empty Success means the filters matched nothing, which is different from NoData,
        // where no to-dos exist at all. Only the first case offers the clear-filters button.
        val isOnFilteredEmpty = isOnSuccess && todosState.todoItems.isEmpty()

        // Pull-to-refresh is disabled during both kinds of loading so that a second reload cannot
        // start on top of one already running.
        swipeRefreshLayout.isEnabled = isOnInitLoading.not() && isOnLoading.not()
        todoEmpty.root.isVisible = isOnNoData
        llNoResultsFound.isVisible = isOnFilteredEmpty
        llTodoContainer.isVisible = isOnNoData.not()
        loadingTodo.root.setShimmerActive(isOnLoading || isOnInitLoading)
        loadingFilters.root.setShimmerActive(isOnInitLoading)
        filterContainer.isVisible = isOnListContent || isOnLoading
        // isInvisible, not gone, keeps the list's layout space and its scroll state while loading
        // or in an error without data.
        rvToDo.isInvisible = isOnListContent.not()
    }

    /**
     * Shows the sheet for creating a new to-do item.
     */
    private fun showCreateSheet() {
        ToDoEditorSheet()
            .setOnSelectedCallback { onTodoCreated(it as? String) }
            .show(childFragmentManager, ToDoEditorSheet::class.java.simpleName)
    }

    /**
     * Displays a filter selection sheet with the specified title and items.
     *
     * Creates and shows a FilterSelectorDialog with the provided title and items,
     * setting up a callback to handle the selected items. Nothing is shown when items is null.
     *
     * @param title Title of the filter sheet.
     * @param items List of todo filters to display.
     * @param callback Callback invoked when items are selected.
     */
    private fun showFilterSheet(
        title: String?,
        items: List<TodoFilter>?,
        callback: (List<String>) -> Unit,
    ) = items?.let {
        FilterSelectorDialog
            .newInstance(title = title.orEmpty())
            .withListener(callback)
            .withValues(it)
            .show(childFragmentManager, FilterSelectorDialog::class.java.simpleName)
    }

    /**
     * Displays the edit sheet for a to-do item.
     *
     * Creates and shows a TodoEditDialog for the provided to-do item,
     * with a callback that updates and syncs the edited item.
     *
     * @param todo The to-do item to edit.
     */
    private fun showEditSheet(todo: TodoUIModel) {
        TodoEditDialog
            .newInstance(todoItemModel = todo)
            .setResultCallback(viewModel::updateItem)
            .show(childFragmentManager, TodoEditDialog::class.java.simpleName)
    }

    /**
     * Processes and applies changes to the state of to-do items in the list.
     *
     * Updates the visibility of UI components using updateContentVisibility,
     * calls applyPagingState to handle restored position or scroll-to-item,
     * and submits the processed list to the adapter.
     * Handles different states (loading, error, success) to update the UI accordingly.
     *
     * @param state The current to-do items state.
     */
    private fun handleScriptState(state: TodoItemsState) {
        updateContentVisibility(todosState = state)
        when (state) {
            is TodoItemsState.TodosLoading, is TodoItemsState.InitLoading, is TodoItemsState.NoData -> Unit
            is TodoItemsState.Error -> {
                context?.let { showToast(context = it, message = state.message) }
                // submitList without a commit callback is used here, so the paging scroll is not
                // applied for errors.
                state.todoItems?.let { todoAdapter.submitList(it) }
            }
            is TodoItemsState.Success -> todoAdapter.submitList(state.todoItems) {
                // The scroll is applied only after the list diff is committed; before that the
                // target position may not exist in the adapter yet.
                applyPagingState(state)
            }
        }
    }

    /**
     * Applies paging logic to scroll through the RecyclerView based on a given TodoItemsState.
     *
     * The method scrolls the RecyclerView to the appropriate position depending on the state's properties.
     * - If `scrollToPosition` is specified, it will scroll to that position.
     * - If `restorePosition` is specified and equals 0, it will check visibility and perform the necessary scrolling.
     *
     * @param state The current state representing the to-do list, which contains information about scroll positions.
     */
    private fun applyPagingState(state: TodoItemsState.Success) {
        val scrollToPosition = state.scrollToPosition
        val restorePosition = state.restorePosition
        when {
            // An explicit target always takes priority over restoring the position.
            scrollToPosition != null -> binding.rvToDo.scrollToPosition(scrollToPosition)
            // A restore is acted on only when it is position 0, and only if that row is already on
            // screen, so the list is pinned to the top instead of jumping there from further down.
            restorePosition != null && restorePosition == 0 ->
                scrollToPositionIfVisible(binding.rvToDo, restorePosition)
        }
    }

    /**
     * Applies changes to the state of themes.
     * Resets the themes chip when the themes are received and updates its label
     * when the selection changes.
     *
     * @param state The current themes state to apply.
     */
    private fun handleThemesState(state: ListEvent) = when (state) {
        is ListEvent.ThemesLoaded -> updateThemesChipVisibility(state)
        is ListEvent.ThemesFiltered -> updateThemesChipLabel(state.themes)
    }

    /**
     * Handles swipe events for to-do items.
     * Processes complete, decline, reminder and drag actions based on the event type.
     *
     * @param event The swipe event containing the action and the affected item and position.
     */
    private fun handleSwipeEvents(event: TodoSwipeEvent) {
        when (event) {
            is TodoSwipeEvent.OnCompleteClick -> {
                viewModel.completeItem(todo = event.todo, index = event.position)
                binding.actionSnackBar.showOrReplace(
                    declined = false,
                    isPersonalType = event.todo.type == ContentScope.PERSONAL
                )
            }
            is TodoSwipeEvent.OnDeclineClick -> {
                viewModel.deleteOrDeclineItem(todo = event.todo, index = event.position)
                binding.actionSnackBar.showOrReplace(
                    declined = true,
                    isPersonalType = event.todo.type == ContentScope.PERSONAL
                )
            }
            is TodoSwipeEvent.OnRemindClick -> showEditSheet(todo = event.todo)
            is TodoSwipeEvent.OnDragStarted -> {
                // Before another row starts dragging, the previously swiped row is closed with
                // setSwipeOpen(open = false), so only one row is open at a time.
                if (swipedItem != event.todoView) swipedItem?.setSwipeOpen(open = false)
                swipedItem = event.todoView
            }
        }
    }

    /**
     * Updates the visibility of the undo snackbar.
     * Cancels any pending actions and hides the snackbar when not visible.
     *
     * @param isVisible Whether the undo snackbar should be visible.
     */
    private fun updateUndoSnackBar(isVisible: Boolean) {
        // Every path through here first drops the pending complete or decline action, so the undo
        // offer ends whenever the list is changed in another way.
        viewModel.cancelPendingAction()
        // When isVisible is true, the bar is hidden through hide(), which may animate. When it is
        // false, the view is hidden at once. Either way, the bar ends up not shown.
        if (isVisible) binding.actionSnackBar.hide()
        else binding.actionSnackBar.isVisible = false
    }

    /**
     * Clears the type and theme filters and hides the undo snackbar.
     */
    private fun clearAllFilters() {
        updateTypeChip(type = null)
        updateUndoSnackBar(isVisible = false)
        // Only the type chip is reset directly. The themes chip is updated when the view model
        // emits new theme state; clearThemeFilter also clears the author filter.
        viewModel.clearThemeFilter()
    }

    /**
     * Scrolls the ScrollView to position this chip in the view (at the far left) if it is checked.
     * This ensures the selected filter chip is visible.
     *
     * @param chip The chip to ensure is visible on screen.
     */
    private fun scrollToCheckedChip(chip: Chip) {
        if (chip.isChecked) {
            // The scroll is posted because chip.x and chip.top are only valid after layout, and
            // the new text can change the chip's width.
            chip.post {
                binding.filterContainer.scrollTo(
                    chip.x.toInt() - binding.chFilters.paddingStart,
                    chip.top
                )
            }
        }
    }

    /**
     * Updates the label of a todo filter chip to display the appropriate text based on the current selection state.
     *
     * This function handles displaying different text based on whether no themes, a single theme is selected,
     * or multiple themes are selected. It also updates the chip's checked state based on whether any themes are selected.
     *
     * @param chip The chip component to update.
     * @param allThemesLabel The text to display when no themes are selected (e.g., "All Themes").
     * @param countRes The string resource ID used for formatting the count display.
     * @param selectedList A list of todo filters that are currently selected.
     */
    private fun updateChipLabel(
        chip: Chip,
        allThemesLabel: String,
        @StringRes countRes: Int,
        selectedList: List<TodoFilter>,
    ) = with(chip) {
        isChecked = selectedList.isNotEmpty()
        text = when {
            selectedList.isEmpty() -> allThemesLabel
            // A single selection shows that theme's own title instead of a count; two or more
            // selections use countRes with the size, for example "3 themes".
            selectedList.size == 1 -> selectedList.first().filterTitle
            else -> translationsManager.getTranslatedValue(countRes, selectedList.size)
        }
    }

    /**
     * Scrolls to a specific position in a RecyclerView if it is currently visible.
     *
     * This method checks if the RecyclerView's layout manager is a LinearLayoutManager
     * and scrolls to the specified position only if it is within the range of currently
     * visible items.
     *
     * @param recyclerView The RecyclerView to which the scroll action will be applied.
     * @param position The position within the RecyclerView to scroll to.
     */
    private fun scrollToPositionIfVisible(recyclerView: RecyclerView, position: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager
        if (manager != null) {
            val first = manager.findFirstVisibleItemPosition()
            val last = manager.findLastVisibleItemPosition()
            // Both positions are -1 when nothing is visible, and the range -1..-1 then never
            // contains a valid position.
            if (position in first..last) {
                recyclerView.scrollToPosition(position)
            }
        }
    }

    /**
     * Callback for when theme filters are selected.
     *
     * Hides the undo snackbar and filters to-do items by the selected themes.
     *
     * @param themes The ids of the selected theme filters.
     */
    private fun onThemesSelected(themes: List<String>) {
        updateUndoSnackBar(isVisible = false)
        viewModel.filterByThemes(selectedThemeIds = themes)
    }

    /**
     * Callback for when a to-do item has been created.
     *
     * Hides the undo snackbar, shows a confirmation toast and reloads the list
     * for the created item.
     *
     * @param todoItemId The ID of the created to-do item.
     */
    private fun onTodoCreated(todoItemId: String?) {
        updateUndoSnackBar(isVisible = false)
        showToast(
            message = translationsManager.getTranslatedValue(R.string.label_your_todo_created),
            iconRes = R.drawable.ic_check_white_24dp
        )
        viewModel.reload(todoItemId)
    }

    /**
     * Callback for when a sort option is selected.
     *
     * Updates the sort chip, hides the undo snackbar and sorts the items.
     *
     * @param it The selected sort option.
     */
    private fun onSortSelected(it: TodoSortOrder) {
        setSortOption(sort = it)
        updateUndoSnackBar(isVisible = false)
        viewModel.sortItems(it)
    }

    /**
     * Handles the selection of an author type in the filtering process.
     *
     * When an author type is selected, this method performs the following:
     * - Updates the type chip.
     * - Hides the undo snackbar.
     * - Filters the items by the selected author type.
     *
     * @param type The selected `TodoAuthorType` to filter by, or `null` if no specific author type is selected.
     */
    private fun onAuthorSelected(type: TodoAuthorType?) {
        updateTypeChip(type)
        updateUndoSnackBar(isVisible = false)
        viewModel.filterByAuthor(type)
    }

    /**
     * Opens the details view for a specific todo item when a todo item is clicked.
     *
     * Navigates to the item's details screen, passing the item's ID and title.
     *
     * @param item The selected `TodoUIModel` object representing the todo item.
     */
    private fun openTodoItemDetails(item: TodoUIModel) {
        findNavController().navigate(
            R.id.toDoItemDetailsFragment,
            bundleOf(
                "todo_item_id_extra" to item.id,
                "todo_item_title_extra" to item.title
            )
        )
    }

    /**
     * Handles the logic for loading more todo items when the list nears its end.
     * Requests the next page.
     */
    private fun onLoadMore() {
        viewModel.refreshItems()
    }

    /**
     * Sets up the toolbar.
     *
     * If `arrowUpEnabled` is true, it enables the "Up" navigation arrow, sets its
     * color, and defines the behavior for navigation icon click events. The toolbar
     * title is set to a translated string.
     */
    private fun setupToolbar() = with(binding.toolbar) {
        if (arrowUpEnabled) {
            val drawable = DrawerArrowDrawable(this.context).apply {
                // A progress of 1 draws the drawer arrow as a back arrow instead of a hamburger
                // icon.
                progress = 1f
                setColor(brandSecondaryColor)
            }
            navigationIcon = drawable
            setNavigationOnClickListener {
                // This goes through the back dispatcher, so any registered back callbacks still
                // run instead of popping the navigation stack directly.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
        title = translationsManager.getTranslatedValue(R.string.title_to_do)
    }

    /**
     * Logs a screen view event for the to-do list screen.
     *
     * Parameters sent:
     * - screen_name  : SCREEN_NAME_TODO_LIST
     * - screen_class : "ToDoListFragment"
     * - section      : SECTION_TORVEFEN_TODOS
     */
    private fun logScreenView() {
        val params = bundleOf(
            "screen_name" to InteractionParamValue.SCREEN_NAME_TODO_LIST.toAnalyticsParamValue(),
            "screen_class" to ToDoListFragment::class.java.simpleName,
            InteractionParam.SECTION.toAnalyticsParam() to InteractionParamValue.SECTION_TORVEFEN_TODOS.toAnalyticsParamValue(),
        )
        screenViewAnalytics.logScreenView(params)
    }
}
