package com.evrinex.evrinex.core.task.view.ui.details

import app.common.state.UiState
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.base.HomeActivity
import app.base.MediaPickerSheet
import app.base.MediaSelectorDialog
import app.base.ToolbarHelper
import app.base.showAlertDialog
import app.contracts.IdentifierMimeContract
import app.deeplink.observeNonNull
import app.deeplink.setSafeClickListener
import app.deeplink.setShimmerActive
import app.permission.PermissionGroup
import app.task.adapter.TaskUnitAdapter
import app.tasks.TaskUnitViewModel
import app.tasks.TaskViewModel
import app.ui.binding.PreviousCompletionsBinding
import com.melaleuca.android.R
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.model.config.UnitResult
import com.evrinex.evrinex.core.common.view.TalroLiaAction
import com.evrinex.evrinex.core.search.ui.GlobalSearchScreen
import app.task.details.TaskNavigation
import com.evrinex.evrinex.core.task.model.TaskUnitEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class PreviousCompletionsActivity : HomeActivity() {
    private lateinit var binding: PreviousCompletionsBinding

    private val taskViewModel: TaskViewModel by viewModel()

    private val unitsViewModel: TaskUnitViewModel by viewModel()

    private val unitsAdapter by lazy(::createUnitsAdapter)

    private val filePickerLauncher =
        registerForActivityResult(IdentifierMimeContract()) { ar ->
            if (ar.resultCode != RESULT_OK) return@registerForActivityResult

            val data = ar.data ?: return@registerForActivityResult

            val id = data.extras?.getString("contract_identifier") ?: return@registerForActivityResult
            val mime = data.extras?.getString("mime_type_extra") ?: return@registerForActivityResult
            val file = data.data ?: return@registerForActivityResult

            unitsViewModel.onFileSelected(file, id, mime)
        }

    private val openSettingsText by lazy {
        translationsManager.getTranslationValueByKey(R.string.open_settings_dummy_text)
    }

    private val settingsLabel by lazy {
        translationsManager.getTranslationValueByKey(R.string.label_settings)
    }

    private val closeButtonText by lazy {
        translationsManager.getTranslationValueByKey(R.string.button_close)
    }

    /**
     * Handles click on the search icon.
     *
     * Opens the [GlobalSearchScreen].
     *
     * @param v The clicked view (search icon).
     */
    private fun onSearchIconClicked(v: View) {
        openSearch()
    }

    private fun onTaskClicked(task: UserTask) {
        unitsViewModel.bindUserTask(task)
    }

    private fun handleNavigationState(navigation: TaskNavigation) {
        when (navigation) {
            is TaskNavigation.NavigateToMediaSelector ->
                showMediaPicker(navigation.action, navigation.intent.extras)

            is TaskNavigation.NavigateToFilePicker ->
                launchFilePicker(navigation.intent)

            is TaskNavigation.NavigateToFileViewer ->
                startActivity(navigation.intent)

            is TaskNavigation.NavigateToScormScreen ->
                openScormViewer(navigation.url, navigation.latestResult)

            else -> return
        }
    }

    private fun openScormViewer(
        url: String,
        latestResult: UnitResult?,
    ) {
        val intent =
            Intent(this, ScormViewScreen::class.java).apply {
                putExtra("scorm_unit_url_extra", url)
                putExtra("scorm_unit_result_extra", latestResult?.id?.toString())
            }

        startActivity(intent)
    }

    private fun setupToolbar(): ImageView {
        val toolbarBinding = binding.toolbar

        val toolbar = toolbarBinding.toolbar
        ToolbarHelper.setupToolbar(toolbar, this, false, appColor, -1)

        val title = toolbarBinding.navigationTitle
        title.setTextColor(appColor)
        title.setTranslatedText(R.string.title_navigation_tasks, -1)

        val searchIcon = toolbarBinding.searchIcon
        searchIcon.setColorFilter(appColor)

        searchIcon setSafeClickListener this::onSearchIconClicked

        return searchIcon
    }

    private fun openSearch() {
        startActivity(Intent(this, GlobalSearchScreen::class.java))
    }

    private fun createUnitsAdapter() =
        TaskUnitAdapter(::handleTaskUnitEvent)

    private fun setupRecyclerView() {
        setupToolbar()

        binding.rvUnits.adapter = unitsAdapter
    }

    private fun launchFilePicker(intent: Intent) {
        // On Android 10+ we can just open the picker
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            filePickerLauncher.launch(intent)
            return
        }

        // Below Android 10, request READ storage first
        screenViewHelper.withPermissions(PermissionGroup.ReadStoragePermission).launch { granted ->
            if (granted) {
                // Permission granted ⇒ open the picker
                filePickerLauncher.launch(intent)
            } else {
                showAlertDialog(
                    openSettingsText,
                    settingsLabel,
                    closeButtonText,
                )
            }
        }
    }

    private fun showMediaPicker(
        action: TalroLiaAction,
        bundle: Bundle?,
    ) {
        if (bundle == null) return

        bundle.putParcelable("media_pick_action_extra", action)

        val pickerSheet =
            MediaPickerSheet().apply {
                arguments = bundle
                setListener { file ->
                    val id = file.contractIdentifier ?: return@setListener
                    unitsViewModel.onFileSelected(file.uri, id, file.mimeType)
                }
            }

        pickerSheet.show(supportFragmentManager, MediaSelectorDialog::class.simpleName)
    }

    // --- Rendering ---

    private fun updateUnits(units: List<TaskUnitRendering>) {
        binding.rvUnits.visibility = if (units.isNotEmpty()) View.VISIBLE else View.GONE
        unitsAdapter.setItems(units.toList())
    }

    private fun handleTaskUnitsState(uiState: UiState<List<TaskUnitRendering>>) {
        when (uiState) {
            is UiState.Loading -> {
                binding.rvUnits.visibility = View.GONE
                binding.shimmerViewContainer.setShimmerActive(true)
            }

            is UiState.Success -> {
                binding.shimmerViewContainer.setShimmerActive(false)
                updateUnits(uiState.data)
            }

            is UiState.Error -> {
                showErrorToast(uiState.message)
                updateUnits(uiState.data ?: emptyList())
                binding.shimmerViewContainer.setShimmerActive(false)
            }
        }
    }

    private fun handleTaskUnitEvent(event: TaskUnitEvent) {
        when (event) {
            is TaskUnitEvent.OnHeaderClick -> unitsViewModel.toggleUnitExpanded(event.taskUnitItem)
            is TaskUnitEvent.OnActionClick -> unitsViewModel.onSubmitUnit(event.taskUnitItem)
            is TaskUnitEvent.OnRestartScormClick -> unitsViewModel.restartScorm(event.taskUnitItem)
            is TaskUnitEvent.OnUnitDetailsEvent -> unitsViewModel.onEvent(event.taskUnitItem, event.detailsEvent)
            else -> return
        }
    }

    private fun observeViewModels() {
        taskViewModel.state.observeNonNull(this, this::onTaskClicked)
        unitsViewModel.stateLiveData.observeNonNull(this, ::handleTaskUnitsState)
        unitsViewModel.actionEvents.observeNonNull(this, ::handleNavigationState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PreviousCompletionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupRecyclerView()
        observeViewModels()
        taskViewModel.loadFromArguments(intent?.extras)
    }
}
