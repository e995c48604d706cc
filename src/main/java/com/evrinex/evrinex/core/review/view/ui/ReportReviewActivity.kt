package com.evrinex.evrinex.core.review.view.ui

import app.common.state.UiState
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.base.HomeActivity
import app.base.ToolbarHelper
import com.melaleuca.android.R
import com.evrinex.core.review.model.ReportReview
import app.ui.binding.ReportReviewBinding
import app.deeplink.observeNonNull
import app.deeplink.setShimmerActive
import org.koin.androidx.viewmodel.ext.android.viewModel
import review.ReportReviewAdapter
import app.reportreview.ReportReviewListViewModel

/**
 * Screen listing report reviews.
 */
class ReportReviewActivity : HomeActivity() {

    /**
     * Supplied by Koin, so the list state survives configuration changes and is not reloaded by a
     * recreated screen.
     */
    private val viewModel: ReportReviewListViewModel by viewModel()
    private lateinit var binding: ReportReviewBinding
    /**
     * Lazy so the adapter is only built after the view model can be reached; it is created when
     * the list is first wired up.
     */
    private val adapter: ReportReviewAdapter by lazy { createAdapter() }
    private val textColor: Int by lazy { resolveTextColor() }

    private fun handleReportReviewsState(state: UiState) {
        when (state) {
            UiState.Loading -> {
                binding.rvReports.isVisible = false
                binding.shimmerViewContainer.setShimmerActive(true)
            }

            is UiState.Success<*> -> {
                binding.rvReports.isVisible = true
                binding.shimmerViewContainer.setShimmerActive(false)
                // The unchecked cast relies on the view model only ever posting a list of
                // ReportReview through Success.
                adapter.submitList(state.data as List<ReportReview>)
            }

            is UiState.Error -> {
                // The list keeps its previous visibility on error, so items loaded earlier stay on
                // screen.
                showErrorToast(state.message)
                binding.shimmerViewContainer.setShimmerActive(false)
            }
        }
    }

    private fun resolveTextColor(): Int = ContextCompat.getColor(this, R.color.n900)

    private fun setupRecyclerView() {
        setupToolbar()
        binding.rvReports.adapter = adapter
    }

    private fun openReportReviewDetails(reportReview: ReportReview) {
        val intent = Intent(this, ReportReviewDetailsActivity::class.java).apply {
            putExtra("report_review_extra", reportReview)
        }
        // Launched for a result so the list can react when a review was approved or rejected on
        // the details screen.
        resultLauncher.launch(intent)
    }

    private fun createAdapter(): ReportReviewAdapter = ReportReviewAdapter(::openReportReviewDetails) {
        // Called by the adapter to fetch the next page when the end of the list is reached.
        viewModel.loadNextPage()
    }

    /**
     * Registered as a property initializer so it exists before the activity reaches STARTED, which
     * the result API requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only an OK result is forwarded; backing out of an unreviewed item leaves the list
        // untouched.
        if (it.resultCode == RESULT_OK)
            viewModel.onReturnFromReport(intent = it.data)
    }

    private fun setupToolbar() {
        ToolbarHelper.setupToolbar(
            binding.toolbar.toolbar,
            this,
            false,
            sessionCode,
            -1
        )

        binding.toolbar.searchIcon.isVisible = false
        binding.toolbar.navigationTitle.apply {
            binding.toolbar.navigationTitle.setTextColor(textColor)
            setTranslatedText(R.string.title_management_menu_pending_points, -1)
        }
    }

    private fun observeViewModel() {
        viewModel.state.observeNonNull(this, ::handleReportReviewsState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReportReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding must be inflated first, because the toolbar and adapter setup both read it.
        setupRecyclerView()
        observeViewModel()
        viewModel.loadReviews()
    }
}
