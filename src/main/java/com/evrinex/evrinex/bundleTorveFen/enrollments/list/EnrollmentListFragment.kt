/*
 * Shows a sortable list of enrollment contacts driven by a view model's state. onCreateView
 * inflates the binding once and wires the toolbar, list and sort chip, then onViewCreated starts
 * observing uiState and asks the view model to show loading. Each emitted state first switches
 * which views are visible, then either submits the enrollments to the adapter or shows an error
 * toast. Choosing an order in the sort sheet relabels the chip and passes the order to the view
 * model, while tapping a contact or its action navigates with that contact in the arguments.
 */
package com.evrinex.evrinex.bundleTorveFen.enrollments.list

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import app.deeplink.resolveColor
import app.enrollment.EnrollmentListViewModel
import app.enrollment.sort.SortOptionsSheet
import app.extensions.showToast
import thumbor.ThumborConfig
import app.todo.sort.TodoSortDialog
import app.ui.binding.FragmentTorveFenEnrollmentListBinding
import com.melaleuca.android.R
import com.evrinex.core.enrollment.model.EnrollmentSortOrder
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import torvefen.TorveFenContactsAdapter
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import enrollment.model.EnrollmentsState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnrollmentListFragment : Fragment() {
    private val viewModel: EnrollmentListViewModel by viewModel()
    /**
     * Read once from the arguments; a missing bundle or key gives false, which leaves the toolbar
     * without a navigation icon or click handler.
     */
    private val arrowUpEnabled: Boolean by lazy {
        arguments?.getBoolean("arrow_up_enabled_extra", false) ?: false
    }
    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    private val configuration by lazy {
        configurationsManager.configuration
    }
    private val parameters by lazy {
        configuration?.config?.parameters
    }
    /**
     * Uses requireContext, so the first read must happen while attached; setupViews reads it
     * during onCreateView. The configured color may be null when the configuration or its
     * parameters are absent.
     */
    private val secondaryColor by lazy {
        parameters?.colorSecondary.resolveColor(requireContext(), R.color.brand_secondary)
    }
    private lateinit var binding: FragmentTorveFenEnrollmentListBinding
    private val preferences: ThumborConfig by inject()
    /**
     * Lazy, so one adapter instance lives as long as the fragment and is reattached to the reused
     * RecyclerView.
     */
    private val adapter by lazy {
        TorveFenContactsAdapter(
            parameters,
            translationsManager,
            preferences,
            ::handleOnContactClicked,
            ::handleOnActionClicked
        )
    }

    /**
     * Both click handlers put the possibly null contact under the same "contact_extra" key and
     * differ only in the navigation destination.
     */
    private fun handleOnActionClicked(item: ContactUIModel?) {
        val args = bundleOf("contact_extra" to item)
        findNavController().navigate(R.id.velteRelFragment, args)
    }

    private fun handleOnContactClicked(item: ContactUIModel?) {
        val args = bundleOf("contact_extra" to item)
        findNavController().navigate(R.id.navigateToContactDetails, args)
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so each observer stops with its view; onViewCreated
        // registers a fresh one every time a view is created.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            updateVisibility(state)
            // Visibility is set before the branch, so Error hides the list and empty state but
            // keeps the sort chip visible alongside the toast.
            when (state) {
                is EnrollmentsState.Success -> {
                    adapter.submitList(state.enrollments)
                }

                is EnrollmentsState.Error -> {
                    context?.showToast(state.message)
                }

                else -> Unit
            }
        }
    }

    private fun setupViews() {
        binding.apply {
            bindTranslatedStrings()
            if (arrowUpEnabled) {
                // Progress 1f draws the drawer icon fully turned into a back arrow, tinted with
                // the resolved secondary color.
                toolbar.navigationIcon = DrawerArrowDrawable(context).apply {
                    progress = 1f
                    setColor(secondaryColor)
                }
                toolbar.setNavigationOnClickListener { onNavigationClicked() }
            }
            setupRecyclerView()
            setupSortChip()
        }
    }

    private fun bindTranslatedStrings() {
        binding.toolbar.title =
            translationsManager.getTranslatedValue(R.string.title_enrollment_statuses)
        // This placeholder label is replaced by setSortLabel in setupSortChip, which setupViews
        // runs afterwards.
        binding.chipSort.text =
            translationsManager.getTranslatedValue(R.string.label_sort_date_invited)
        binding.emptyState.emptyTitle.text =
            translationsManager.getTranslatedValue(R.string.label_enrollments_empty)
        binding.emptyState.emptyMessage.text =
            translationsManager.getTranslatedValue(R.string.label_enrollments_empty_message)
    }

    private fun setupSortChip() {
        setSortLabel(viewModel.currentSortOrder)
        binding.chipSort.isChecked = true
        binding.chipSort.setOnClickListener { onSortChipClicked() }
    }

    private fun setSortLabel(order: EnrollmentSortOrder) {
        binding.chipSort.text = translationsManager.getTranslatedValue(
            when (order) {
                EnrollmentSortOrder.DATE_INVITED -> R.string.label_enrollment_sort_date_invited
                EnrollmentSortOrder.EXPIRATION_DATE -> R.string.label_enrollment_sort_expiration_date
                EnrollmentSortOrder.PENDING_FIRST -> R.string.label_enrollment_sort_pending_first
                EnrollmentSortOrder.SHOPPED_FIRST -> R.string.label_enrollment_sort_shopped_first
            }
        )
    }

    private fun onSortChipClicked() {
        binding.chipSort.apply {
            isChecked = !isChecked
        }
        showSortDialog()
    }

    private fun showSortDialog() {
        SortOptionsSheet
            .newInstance(viewModel.currentSortOrder)
            .setSortListener { order ->
                setSortLabel(order)
                viewModel.setSortOrder(order)
            }
            .show(childFragmentManager, TodoSortDialog::class.java.simpleName)
    }

    private fun setupRecyclerView() {
        binding.enrollmentList.adapter = adapter
        // The binding and its RecyclerView are reused across view recreation, so this check keeps
        // dividers from being added twice.
        if (binding.enrollmentList.itemDecorationCount == 0) {
            val decorator =
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            val dividerDimension = resources.getDimension(R.dimen.dimen_16).toInt()
            // A drawable with no color set, sized to dimen_16 in both directions, leaves a blank
            // gap between rows rather than drawing a line.
            GradientDrawable().apply {
                setSize(dividerDimension, dividerDimension)
                decorator.setDrawable(this)
            }
            binding.enrollmentList.addItemDecoration(decorator)
        }
    }

    private fun onNavigationClicked() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * For example, InitLoading shows the progress and sortLoading views and hides the chip and
     * list; EnrollmentsLoading shows progress and the chip; NoData shows only the empty state.
     */
    private fun updateVisibility(state: EnrollmentsState) {
        binding.enrollmentList.isVisible = state is EnrollmentsState.Success
        binding.emptyState.root.isVisible = state is EnrollmentsState.NoData
        binding.chipSort.isVisible =
            state !is EnrollmentsState.NoData && state !is EnrollmentsState.InitLoading
        binding.progress.root.isVisible =
            state is EnrollmentsState.InitLoading || state is EnrollmentsState.EnrollmentsLoading
        binding.sortLoading.isVisible = state is EnrollmentsState.InitLoading
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding outlives view destruction, so a returning fragment hands back the same
        // hierarchy and skips setupViews instead of rebuilding it.
        if (!::binding.isInitialized) {
            binding = FragmentTorveFenEnrollmentListBinding.inflate(inflater, container, false)
            setupViews()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // Runs after the observer is registered, so the loading state it produces reaches
        // updateVisibility.
        viewModel.showLoading()
    }
}
