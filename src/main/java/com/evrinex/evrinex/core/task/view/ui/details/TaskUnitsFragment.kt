package com.evrinex.evrinex.core.task.view.ui.details

import app.task.adapter.TaskUnitAdapter
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import app.base.BaseFragment
import app.base.MediaPickerSheet
import app.base.MediaSelectorDialog
import app.base.showAlertDialog
import com.google.android.material.datepicker.MaterialDatePicker
import com.melaleuca.android.R
import com.evrinex.core.task.model.TaskUnit
import com.evrinex.core.task.model.UserTask
import com.evrinex.core.task.model.config.UnitResult
import com.evrinex.evrinex.core.common.view.TalroLiaAction
import app.contracts.IdentifierMimeContract
import app.ui.binding.TaskUnitsFragmentBinding
import app.forms.ui.DateItemHolder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permission.PermissionGroup
import app.common.state.UiState
import app.task.details.DetailsItem
import app.task.details.FormEvent
import app.task.details.TaskNavigation
import app.task.details.TaskUnitAction
import app.task.details.TaskUnitItem
import app.tasks.TaskUnitViewModel2
import app.tasks.UserTaskViewModel
import app.deeplink.observeNonNullFragment
import util.setShimmering

class TaskUnitsFragment : BaseFragment(R.layout.fragment_task_units) {

    private val unitsViewModel: TaskUnitViewModel2 by viewModel()
    /**
     * This is shared with the host activity so that the task state and the loading indicator stay
     * consistent across its fragments.
     */
    private val taskViewModel: UserTaskViewModel by activityViewModel()
    private lateinit var binding: TaskUnitsFragmentBinding

    /*
    *   Property Lazy Declarations
    * ---------------------------------------------- */
    private val unitsAdapter: TaskUnitAdapter by lazy { TaskUnitAdapter(::handleTaskUnitEvent) }
    /**
     * This is registered as a property initializer so it exists before the fragment is created,
     * since registerForActivityResult must not be called after that point.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(IdentifierMimeContract()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The file is forwarded only when the result carries the identifier, the mime type
                // and a data uri. If any of them is missing, or the result is not RESULT_OK, the
                // pick is dropped silently.
                result.data?.let { intent ->
                    intent.extras?.getString("contract_identifier")?.let { key ->
                        intent.extras?.getString("mime_type_extra")?.let { mimeType ->
                            intent.data?.let { uri ->
                                unitsViewModel.onFileSelected(uri, key, mimeType)
                            }
                        }
                    }
                }
            }
        }
    private val openSettingsText by lazy {
        translationsManager.getTranslationValueByKey(R.string.open_settings_dummy_text)
    }
    private val settingsText by lazy {
        translationsManager.getTranslationValueByKey(R.string.label_settings)
    }
    private val closeText by lazy {
        translationsManager.getTranslationValueByKey(R.string.button_close)
    }

    /*
    *   Class Function Declarations
    * ---------------------------------------------- */
    private fun handleTaskUnitsState(uiState: UiState<List<TaskUnitItem>>) {
        // Loading hides the list behind the shimmer. Success and error both stop the shimmer and
        // show whatever units are available.
        when (uiState) {
            UiState.Loading -> {
                binding.rvUnits.visibility = View.GONE
                binding.shimmerViewContainer.setShimmering(true)
            }
            is UiState.Error -> {
                showToast(uiState.message)
                // On error, any data the state still carries is shown, or the list is cleared, and
                // the shimmer is stopped.
                updateUnits(uiState.data ?: emptyList())
                binding.shimmerViewContainer.setShimmering(false)
            }
            is UiState.Success -> {
                binding.shimmerViewContainer.setShimmering(false)
                updateUnits(uiState.data)
            }
        }
    }

    private fun handleActionState(uiState: UiState<UserTask>) {
        when (uiState) {
            // The loading indicator is owned by the activity-scoped task view model. A successful
            // submit pushes the updated task back there, which refreshes every observer of
            // taskState.
            UiState.Loading -> taskViewModel.showLoading()
            is UiState.Error -> taskViewModel.hideLoading()
            is UiState.Success -> {
                taskViewModel.hideLoading()
                taskViewModel.refreshTask(uiState.data)
            }
        }
    }

    private fun handleUserTaskState(uiState: UiState<UserTask>) {
        // Loading is not handled here. On an error state the task carried with it is still bound,
        // so the units can render.
        when (uiState) {
            is UiState.Success -> unitsViewModel.bindUserTask(uiState.data)
            is UiState.Error -> {
                unitsViewModel.bindUserTask(uiState.data)
            }
        }
    }

    private fun setupAdapter() { binding.rvUnits.adapter = unitsAdapter }

    private fun handleNavigationState(navigation: TaskNavigation) {
        when (navigation) {
            is TaskNavigation.NavigateToPreviousCompletion -> {
                openPreviousCompletions(navigation.userTask, navigation.taskUnit)
            }
            is TaskNavigation.NavigateToDatePicker -> {
                showDatePicker(navigation.unitDetailsItem, navigation.taskUnitItem)
            }
            is TaskNavigation.NavigateToScormScreen -> {
                openScormUnit(navigation.url, navigation.latestResult)
            }
            is TaskNavigation.NavigateToFileViewer -> {
                startActivity(navigation.intent)
            }
            is TaskNavigation.NavigateToMediaSelector -> {
                showMediaPicker(navigation.action, navigation.intent.extras)
            }
            is TaskNavigation.NavigateToFilePicker -> {
                launchIntent(navigation.intent)
            }
        }
    }

    private fun handleTaskUnitEvent(event: TaskUnitAction) {
        when (event) {
            is TaskUnitAction.OnHeaderClick -> {
                unitsViewModel.toggleUnitExpanded(event.taskUnitItem)
            }
            is TaskUnitAction.OnPreviousCompletionsClick -> {
                unitsViewModel.openTaskUnit(event.taskUnitItem)
            }
            is TaskUnitAction.OnActionClick -> {
                unitsViewModel.onSubmitUnit(event.taskUnitItem)
            }
            is TaskUnitAction.OnRestartScormClick -> {
                unitsViewModel.retryUnit(event.taskUnitItem)
            }

            is TaskUnitAction.OnUnitDetailsEvent -> {
                unitsViewModel.onEvent(event.taskUnitItem, event.detailsEvent)
            }
        }
    }

    private fun openPreviousCompletions(userTask: UserTask, taskUnit: TaskUnit) {
        val intent = Intent(context, PreviousCompletionsActivity::class.java).apply {
            putExtra("user_task_extra", userTask)
            putExtra("task_unit_extra", taskUnit)
        }
        startActivity(intent)
    }

    private fun openScormUnit(url: String, result: UnitResult?) {
        val intent = Intent(context, ScormViewScreen::class.java).apply {
            putExtra("scorm_unit_url_extra", url)
            // Only the id of the latest result is passed, as a string. It is null when there is no
            // prior result.
            putExtra("scorm_unit_result_extra", result?.id?.toString())
        }
        startActivity(intent)
    }

    private fun showDatePicker(report: DetailsItem.ReportDetailsItem, item: TaskUnitItem) {
        MaterialDatePicker.Builder.datePicker().build().apply {
            addOnPositiveButtonClickListener { selection ->
                val format =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val outputDate =
                    format.format(selection.minus(TimeZone.getDefault().getOffset(selection)))

                unitsViewModel.onEvent(item, FormEvent.Date.DateChangeEvent(report, outputDate))
            }
            show(this@TaskUnitsFragment.childFragmentManager, DateItemHolder::class.java.simpleName)
        }
    }

    private fun launchIntent(intent: Intent) {
        // From Android Q onward, files are picked through the system picker without asking for
        // read-storage permission. Earlier versions must be granted ReadStoragePermission before
        // the picker is launched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            settingsLauncher.launch(intent)
            return
        }

        permissionRequester
            .withPermissions(PermissionGroup.ReadStoragePermission)
            .launch { granted ->
                if (granted) {
                    settingsLauncher.launch(intent)
                } else {
                    // When permission is denied, the picker is never launched, and an alert built
                    // from the translated settings texts is shown instead.
                    requireContext().showAlertDialog(
                        openSettingsText,
                        settingsText,
                        closeText
                    )
                }
            }
    }

    private fun showMediaPicker(action: TalroLiaAction, bundle: Bundle?) {
        // With a null bundle no sheet is shown at all. The pick action is added to the same
        // bundle, which then becomes the sheet's arguments.
        bundle?.run {
            putParcelable("media_pick_action_extra", action)
            MediaPickerSheet().apply {
                arguments = bundle
                setListener { pickedFile ->
                    pickedFile.fileName?.let { fileName ->
                        unitsViewModel.onFileSelected(pickedFile.uri, fileName, pickedFile.mimeType)
                    }
                }
                show(this@TaskUnitsFragment.childFragmentManager, MediaSelectorDialog::class.simpleName)
            }
        }
    }

    private fun updateUnits(units: List<TaskUnitItem>) {
        // An empty unit list hides the RecyclerView.
        binding.rvUnits.visibility = if (units.isNotEmpty()) View.VISIBLE else View.GONE
        // A copy of the list is submitted so the adapter's diffing sees a new list instance, even
        // when the view model reuses and mutates the same list.
        unitsAdapter.submitList(units.toList())
    }

    private fun observeViewModels() {
        // The observers are registered from onCreateView. The binding must be assigned before
        // this, because the handlers write to binding views.
        observeNonNullFragment(taskViewModel.taskState, this, ::handleUserTaskState)
        observeNonNullFragment(unitsViewModel.stateLiveData, this, ::handleTaskUnitsState)
        observeNonNullFragment(unitsViewModel.actionEvents, this, ::handleNavigationState)
        observeNonNullFragment(unitsViewModel.submitLiveData, this, ::handleActionState)
    }

    /*
    *   Override Fragment Function Declarations
    * ---------------------------------------------- */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = TaskUnitsFragmentBinding.inflate(inflater, container, false)
        setupAdapter()
        observeViewModels()
        return binding.root
    }
}
