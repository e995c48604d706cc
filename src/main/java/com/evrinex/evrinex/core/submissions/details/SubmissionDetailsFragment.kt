package com.evrinex.evrinex.core.submissions.details

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.base.BaseFragment
import app.base.ToolbarHelper
import app.ui.binding.SubmissionDetailsBinding
import com.melaleuca.android.R
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.submissions.model.Submission
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView
import app.task.details.TaskNavigation
import com.evrinex.evrinex.core.task.model.TaskUnitEvent
import app.deeplink.observeNonNullFragment
import history.ReportItem
import ui.history.ReportItemAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.state.UiState
import submissiondetails.SubmissionDetailsViewModel

class SubmissionDetailsFragment : BaseFragment(R.layout.fragment_submission_details) {

    private lateinit var binding: SubmissionDetailsBinding

    private val viewModel: SubmissionDetailsViewModel by viewModel()
    private val profileManager: CurrentProfileManager by inject()

    /**
     * With no usable "profile_extra" argument this falls back to the current user, so the subtitle
     * stays hidden.
     */
    private val profile: Profile? by lazy {
        arguments?.let {
            // From API 33 the typed getParcelable is used; older versions read an untyped
            // Parcelable and use a safe cast, so a value of another type gives null instead of
            // throwing.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("profile_extra", Profile::class.java)
            } else {
                it.getParcelable<Parcelable>("profile_extra") as? Profile
            }
        } ?: profileManager.getCurrentUser()
    }

    /**
     * Stays null when the argument is missing, leaving the title empty.
     */
    private val submission: Submission? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("submission_extra", Submission::class.java)
            } else {
                it.getParcelable<Parcelable>("submission_extra") as? Submission
            }
        }
    }

    private val adapter by lazy {
        ReportItemAdapter(
            onTaskUnitEvent = ::handleTaskUnitEvent,
        )
    }

    /**
     * The loader and the list are never shown together.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.loader.isVisible = isLoading
        binding.rvDetails.isVisible = !isLoading
    }

    private fun setupList() {
        binding.rvDetails.adapter = adapter
    }

    private fun setupHeader(): TranslatableCompatTextView {
        val activity = requireActivity() as? AppCompatActivity
        activity?.let { ToolbarHelper.setupToolbar(binding.toolbar, it, false, -16777216, -1) }

        binding.title.text = submission?.task?.title

        binding.subtitle.apply {
            // The owner's name is shown only for someone else's submission
            isVisible =
                !profile?.fullName.isNullOrBlank() && profile?.id != profileManager.getCurrentUser()?.id
            text = profile?.fullName
        }
        return binding.subtitle
    }

    private fun observeViewModel() {
        observeNonNullFragment(viewModel.stateLiveData, this, ::handleState)
        observeNonNullFragment(viewModel.navigationEvents, this, ::handleNavigationState)
    }

    private fun handleState(state: UiState<List<ReportItem>>) {
        when (state) {
            is UiState.Success -> {
                setLoading(false)
                // The list is handed to the adapter as a mutable copy.
                adapter.submitItems(state.data.toMutableList())
            }

            is UiState.Error -> {
                setLoading(false)
                showToast(state.message)
            }

            is UiState.Loading -> {
                setLoading(true)
            }
        }
    }

    /**
     * Only file viewer navigation is acted on; other states are ignored.
     */
    private fun handleNavigationState(navigation: TaskNavigation) {
        when (navigation) {
            is TaskNavigation.NavigateToFileViewer -> startActivity(navigation.intent)
            else -> {}
        }
    }

    /**
     * The adapter position is forwarded so the view model can update that row; other event types
     * are ignored.
     */
    private fun handleTaskUnitEvent(position: Int, action: TaskUnitEvent) {
        when (action) {
            is TaskUnitEvent.OnHeaderClick -> {
                viewModel.updateUnitItem(position, action.taskUnitItem)
            }

            is TaskUnitEvent.OnUnitDetailsEvent -> {
                viewModel.onTaskUnitEvent(position, action)
            }

            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Assigned first, because every setup step below reads binding.
        binding = SubmissionDetailsBinding.inflate(inflater, container, false)

        setupHeader()
        setupList()
        observeViewModel()
        // The view model reads the same arguments bundle the lazy properties read.
        viewModel.readSubmissionFromBundle(arguments)

        return binding.root
    }
}
