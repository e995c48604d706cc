/*
 * Shows a program's submissions for one profile, with a status filter and a date-range filter, all
 * driven by SubmissionsViewModel. onCreateView builds the binding and its setup only once, passes
 * the fragment arguments to the view model, and registers the state observers on every call. A
 * filter click only asks the view model to emit an event; the fragment answers that event by
 * opening a dialog, whose selection goes back to the view model and returns as a new event that
 * restyles the filter chip. Loading, error and success states switch between the loader, the list
 * and the empty view. Tapping a submission opens its details with the resolved profile.
 */
package com.evrinex.evrinex.core.submissions

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.statusfilter.StatusSelectorDialog
import app.base.BaseFragment
import app.base.ToolbarHelper
import app.deeplink.DrawableStyles
import app.deeplink.addDivider
import app.deeplink.observeFragment
import app.deeplink.observeNonNullFragment
import app.deeplink.resolveColor
import app.deeplink.setSafeClickListener
import app.deeplink.srcAtopColorFilter
import app.labelselector.LabelSelectorDialog
import app.submissions.ui.SubmissionsViewModel
import app.ui.binding.ProgramProgressBinding
import calendar.ui.DateRangePickerDialog
import submissions.SubmissionListAdapter
import com.melaleuca.android.R
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.submissions.model.Submission
import com.evrinex.core.task.model.StatusItem
import com.evrinex.core.widget.model.ProgramsWidgetData
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.DatesEvent
import state.SubmissionsEvent
import app.common.state.UiState
import java.time.LocalDate

class ProgramProgressFragment : BaseFragment(R.layout.fragment_program_progress) {

    private lateinit var binding: ProgramProgressBinding

    private val viewModel by viewModel<SubmissionsViewModel>()
    private val profileManager by inject<CurrentProfileManager>()

    /**
     * Both values are read lazily from the arguments on first use; profile falls back to the
     * current user when no profile argument is present.
     */
    private val programData by lazy { resolveProgramData() }
    private val profile by lazy { resolveProfile() }

    private val configuration: Configuration? by lazy {
        configurationsManager.configuration
    }

    /**
     * Uses the configured secondary colour when the configuration supplies one, and
     * brand_secondary otherwise; it tints active filters and the clear-filters button.
     */
    private val secondaryColor by lazy {
        configuration?.config?.parameters?.colorSecondary.resolveColor(
            requireContext(),
            R.color.brand_secondary
        )
    }
    private val lightColor by lazy { ContextCompat.getColor(requireContext(), R.color.n50) }
    private val darkColor by lazy { ContextCompat.getColor(requireContext(), R.color.n500) }

    /**
     * Row events such as retry and item clicks come back through handleSubmissionEvent.
     */
    private val adapter by lazy {
        SubmissionListAdapter(::handleSubmissionEvent)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding survives view recreation, so setup and readArguments run only on the first
        // creation, and a view rebuilt from the back stack keeps its views and filter labels.
        if (!::binding.isInitialized) {
            binding = ProgramProgressBinding.inflate(inflater, container, false)
            binding.apply {

                tvProgramTitle.text = programData?.title

                setupHeader()

                setupStatusFilter()
                setupDateFilter()
                setupRecyclerView()
                setupEmptyState()

                arguments?.let {
                    viewModel.readArguments(it)
                }

            }
        }

        // Runs on every call, so a rebuilt view subscribes again and gets the current state and
        // events re-applied.
        observeState()

        return binding.root
    }

    private fun setupEmptyState() = binding.run {
        tvEmpty.setTranslatedText(R.string.label_no_results, -1)

        tvClear.setSafeClickListener(::onClearFiltersClick)
        tvClear.setTranslatedText(R.string.button_clear_filters, -1)
        tvClear.setTextColor(secondaryColor)
    }

    private fun onClearFiltersClick(view: View) {
        viewModel.clearAllFilters()
    }

    private fun setupHeader() = binding.run {
        (requireActivity() as? AppCompatActivity)?.let { activity ->
            ToolbarHelper.setupToolbar(
                toolbar,
                activity,
                hideBackArrow = false,
                arrowColor = Color.BLACK,
                backgroundColor = Color.WHITE
            )
        }

        tvTitle.text = programData?.title

        // The subtitle is only shown when the progress belongs to another user
        tvSubtitle.isVisible =
            !profile?.fullName.isNullOrBlank() && profile?.id != profileManager.getCurrentUser()?.id

        tvSubtitle.text = profile?.fullName
    }

    private fun setupRecyclerView() = binding.run {
        rvTasks.adapter = adapter
        rvTasks.addDivider(DrawableStyles.dpToPx(16))
    }

    private fun setupDateFilter() = binding.run {
        rlDate.apply {
            isVisible = true
            setSafeClickListener(::onDateFilterClick)
        }

        tvDate.setTranslatedText(R.string.label_date_filter, -1)

        sflDate.isGone = true
    }

    private fun setupStatusFilter() = binding.run {
        rlStatuses.apply {
            isVisible = true
            setSafeClickListener(::onStatusFilterClick)
        }

        tvStatus.setTranslatedText(R.string.label_all_task_statuses, -1)

        sflStatus.isGone = true
    }

    private fun bindDateFilter(dateString: String) = binding.run {
        // The string length stands in for a filter count, so an empty string gives the neutral
        // style and any non-empty range gives the highlighted style.
        applyFilterStyle(rlDate, ivDateArrow, tvDate, dateString.length)

        setFilterText(dateString, tvDate, "dates_key")
    }

    private fun bindStatusFilter(statuses: List<StatusItem>) = binding.run {
        // An empty list gives the neutral style; one or more selected statuses highlight the chip.
        applyFilterStyle(rlStatuses, ivStatusArrow, tvStatus, statuses.size)

        setFilterText(statuses, tvStatus, "statuses_key")
    }

    private fun applyFilterStyle(
        layout: RelativeLayout,
        arrow: ImageView,
        text: TranslatableCompatTextView,
        appliedFilterCount: Int = 0,
    ) {
        // A count of zero gives a light fill with dark arrow and text. Any other count gives a
        // secondary-colour fill at 16% alpha, with the arrow and text in the full secondary
        // colour.
        if (appliedFilterCount == 0) {
            DrawableStyles.mutateStrokeFill(
                layout.background,
                lightColor,
                0
            )
            arrow.colorFilter = srcAtopColorFilter(darkColor)
            text.setTextColor(darkColor)
        } else {
            DrawableStyles.mutateStrokeFill(
                layout.background,
                DrawableStyles.withAlpha(secondaryColor, 0.16f),
                0
            )
            arrow.setColorFilter(secondaryColor)
            text.setTextColor(secondaryColor)
        }
    }

    private fun setFilterText(
        filter: Any?,
        filterTextView: TranslatableCompatTextView,
        key: String,
    ) {
        // The key chooses how filter is cast; an unknown key, or a filter of the wrong type,
        // leaves the text unchanged.
        when (key) {
            "statuses_key" -> {
                (filter as? List<*>)?.let {
                    if (it.isNotEmpty()) {
                        // For example, one selected status shows its own name, while three show "3
                        // " followed by the translated statuses label; an empty list restores the
                        // all-statuses label.
                        if (it.size == 1)
                            filterTextView.text = (it.first() as StatusItem).statusName
                        else {
                            filterTextView.text = "${it.size} "
                            filterTextView.appendTranslation(R.string.ext_task_activity_dashboard_statuses, -1)
                        }
                    } else {
                        filterTextView.setTranslatedText(R.string.label_all_task_statuses, -1)
                    }
                }
            }

            "dates_key" -> {
                (filter as? String)?.let {
                    filterTextView.text =
                        it.ifEmpty { translationsManager.getTranslatedValue(R.string.label_date_filter) }
                    // The empty-or-not choice matches applyFilterStyle for the same string, so the
                    // two calls agree on the text colour.
                    filterTextView.setTextColor(if (it.isEmpty()) darkColor else secondaryColor)
                }
            }
        }
    }

    private fun setEmptyState(isEmpty: Boolean) {
        binding.rvTasks.isVisible = !isEmpty
        binding.clEmptyState.isVisible = isEmpty
    }

    /**
     * On success this is cleared before setEmptyState runs, so the list is first shown again and
     * then hidden if there is no data.
     */
    private fun setLoading(loading: Boolean) {
        binding.run {
            llFilters.isGone = loading
            rvTasks.isGone = loading
            loader.isVisible = loading
        }
    }

    private fun observeState() {
        viewModel.state.observeNonNullFragment(this) {
            when (it) {

                is UiState.Loading -> setLoading(true)

                is UiState.Error -> {
                    setLoading(false)
                    // The list is not updated here, so items loaded earlier stay on screen under
                    // the error message.
                    showToast(it.message)
                }

                is UiState.Success -> {
                    setLoading(false)
                    setEmptyState(it.data.isEmpty())
                    adapter.submitList(it.data)
                }
            }
        }

        // Init resets the status chip to its all-statuses label, and OnStatusItems opens the
        // selector with the statuses the view model provides.
        viewModel.eventData.observeFragment(this) {
            when (it) {
                is SubmissionsEvent.Init -> bindStatusFilter(listOf())

                is SubmissionsEvent.OnStatusItems -> showStatusSelector(it.statuses)

                is SubmissionsEvent.OnFilteredStatuses -> bindStatusFilter(it.statuses)

                else -> Unit
            }
        }

        viewModel.filterData.observeFragment(this) {
            when (it) {

                is DatesEvent.Init -> bindDateFilter("")

                is DatesEvent.OpenDatesSelector -> showDateFilter(it.dates)

                is DatesEvent.OnInitialDates -> bindDateFilter(it.dateString)

                // filterData can hold null, which is ignored.
                null -> Unit
            }
        }
    }

    private fun onDateFilterClick(view: View) {
        // The dialog is not opened here; the view model answers through filterData with
        // OpenDatesSelector and the current range.
        viewModel.emitDateRange()
    }

    private fun onStatusFilterClick(view: View) {
        viewModel.emitStatuses()
    }

    private fun showDateFilter(range: Pair<Long, Long>?) {
        // The range is in epoch milliseconds, and integer division by 86,400,000 turns it into
        // epoch days; for example, 172,800,000 ms becomes day 2, which is 1970-01-03. A null range
        // opens the picker with nothing selected.
        DateRangePickerDialog.newInstance()
            .setMaxRangeLength(viewModel.dateRangeLimit)
            .setSelectedRange(range?.let { LocalDate.ofEpochDay(it.first / 86_400_000) to LocalDate.ofEpochDay(it.second / 86_400_000) })
            .setOnRangeSelected {
                // The picked range goes back to the view model, which then updates the date chip
                // through filterData.
                viewModel.setDateRange(it)
            }
            .show(childFragmentManager, LabelSelectorDialog::class.java.simpleName)
    }

    private fun showStatusSelector(statuses: List<StatusItem>) {

        StatusSelectorDialog().apply {
            // The dialog gets the selectable statuses and allows several choices; the selection is
            // returned through the listener, not through a fragment result.
            arguments = bundleOf(
                "statuses_filter_extra" to statuses,
                "single_choice" to false
            )
            setListener {
                viewModel.setFilterStatus(it)
            }
            show(this@ProgramProgressFragment.childFragmentManager, "StatusSelector")
        }
    }

    /**
     * Retry asks the view model for the next page; every other event type is ignored.
     */
    private fun handleSubmissionEvent(event: SubmissionsEvent) {
        when (event) {
            is SubmissionsEvent.Retry -> viewModel.loadMoreSubmissions()
            is SubmissionsEvent.SubmissionClick -> openSubmissionDetails(event.submission)
            else -> Unit
        }
    }

    private fun openSubmissionDetails(submission: Submission) {
        // Passes the resolved profile, which may be the current-user fallback, along with the
        // tapped submission. Only pop animations are set.
        findNavController().navigate(
            R.id.action_open_fragmentSubmissionDetails,
            bundleOf(
                "profile_extra" to profile,
                "submission_extra" to submission
            ),
            NavOptions.Builder()
                .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                .build()
        )
    }

    /**
     * From API 33 the typed getParcelable is used; older versions use the untyped call with a safe
     * cast. A missing or mistyped argument yields null, which leaves both titles empty.
     */
    private fun resolveProgramData() =
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable(
                    "program_data_extra",
                    ProgramsWidgetData::class.java
                )
            else
                it.getParcelable("program_data_extra") as? ProgramsWidgetData
        }

    /**
     * If there are no arguments or no profile entry, the current user from CurrentProfileManager
     * is used, and that may also be null.
     */
    private fun resolveProfile() =
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable("profile_extra", Profile::class.java)
            else
                it.getParcelable("profile_extra") as? Profile
        } ?: profileManager.getCurrentUser()
}
