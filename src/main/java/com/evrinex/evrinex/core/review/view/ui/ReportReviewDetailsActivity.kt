package com.evrinex.evrinex.core.review.view.ui

import app.common.state.UiState
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.task.adapter.UnitDetailsAdapter
import app.base.HomeActivity
import app.base.ToolbarHelper
import com.melaleuca.android.R
import com.evrinex.core.review.model.ReportReview
import com.evrinex.core.task.model.Status
import com.evrinex.evrinex.core.common.customs.views.TranslatableMaterialButton
import app.ui.binding.ActivityReportReviewDetailsBinding
import dialog.RejectReviewDialog
import app.deeplink.appendColoredText
import app.deeplink.htmlToPlainText
import app.deeplink.observeNonNull
import app.deeplink.setSafeClickListener
import app.deeplink.setShimmerActive
import app.deeplink.srcInColorFilter
import app.task.details.FormEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.FileIntents
import app.reportreview.ReportReviewDetailViewModel

/**
 * Presents the details of a single [ReportReview] and lets the user approve or reject it.
 */
class ReportReviewDetailsActivity : HomeActivity() {

    private val viewModel: ReportReviewDetailViewModel by viewModel()
    private lateinit var binding: ActivityReportReviewDetailsBinding
    private val accentColor: Int by lazy { resolveAccentColor() }
    private val textColor: Int by lazy { resolveTextColor() }
    private val optionalLabel: String by lazy { resolveOptionalLabel() }

    private val detailsAdapter: UnitDetailsAdapter by lazy { createAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportReviewDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        observeViewModel()
        // Observers are attached before restoring, so the state posted from the extras is
        // delivered to this screen.
        viewModel.restoreFromBundle(intent?.extras)
    }

    private fun setupViews() {
        setupToolbar()
        setupExpandToggle()
        setupActionButtons()
        binding.unitDetailsList.adapter = detailsAdapter
    }

    private fun setupToolbar() {
        ToolbarHelper.setupToolbar(
            binding.toolbarWithTitle.toolbar,
            this,
            false,
            sessionCode,
            -1
        )

        binding.toolbarWithTitle.searchIcon.isVisible = false
        binding.toolbarWithTitle.navigationTitle.apply {
            setTextColor(textColor)
            setTranslatedText(R.string.title_management_menu_pending_points, -1)
        }
    }

    private fun setupExpandToggle() {
        binding.title.setOnClickListener { toggleContent() }
    }

    private fun setupActionButtons(): TranslatableMaterialButton {
        binding.btnApprove.apply {
            setTranslatedText(R.string.button_approve_task_unit, -1)
            setBackgroundColor(sessionStore.getPrimaryColor())
            // The safe click listener guards against repeated taps sending several approve
            // requests.
            setSafeClickListener { viewModel.approve() }
        }

        return binding.btnWithhold.apply {
            setTranslatedText(R.string.button_reject_task_unit, -1)
            setBackgroundColor(sessionStore.getSecondaryColor())
            setSafeClickListener { showRejectDialog() }
        }
    }

    private fun bindReportReview(review: ReportReview) {
        binding.title.apply {
            text = review.taskUnit.unitTitle
            // Optional units get the label appended after the title in the accent color; required
            // units show the bare title.
            if (!review.taskUnit.isRequired) appendColoredText(optionalLabel, accentColor)
        }

        binding.description.apply {
            // A blank summary hides the view entirely instead of leaving an empty gap.
            visibility = if (review.taskUnit.unitSummary.isNotBlank()) View.VISIBLE else View.GONE
            text = review.taskUnit.unitSummary.htmlToPlainText()
            // Lets links kept in the summary text respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        // Both a write permission and the IN_REVIEW status are needed to show the approve and
        // reject buttons; otherwise the review is view-only.
        val isEditingRight = !permissionsManager.readOnlyReportReview()
        val isReviewable = isEditingRight && review.status == Status.IN_REVIEW

        binding.btnApprove.visibility = if (isReviewable) View.VISIBLE else View.GONE
        binding.btnWithhold.visibility = if (isReviewable) View.VISIBLE else View.GONE

        val resultLabel = binding.tvResultLabel
        when (review.status) {
            Status.APPROVED -> {
                resultLabel.isVisible = true
                resultLabel.setTextColor(sessionStore.getPrimaryColor())
                resultLabel.setTranslatedText(R.string.label_approved, -1)
                resultLabel.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_done_white_24dp,
                    0,
                    0,
                    0
                )
                // The drawable was set just above in the start position, so the first entry is
                // never null here.
                resultLabel.compoundDrawables.first().colorFilter =
                    sessionStore.getPrimaryColor().srcInColorFilter
                // Signals the list screen that this review now has a final status, so the list can
                // refresh when the user goes back.
                val resultIntent = Intent()
                resultIntent.putExtra("report_reviewed", true)
                setResult(RESULT_OK, resultIntent)
            }

            Status.REJECTED -> {
                resultLabel.isVisible = true
                resultLabel.setTextColor(resultLabel.getErrorColor())
                resultLabel.setTranslatedText(R.string.label_withheld, -1)
                resultLabel.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_withhold_points_20,
                    0,
                    0,
                    0
                )
                resultLabel.compoundDrawables.first().colorFilter =
                    resultLabel.getErrorColor().srcInColorFilter
                // A rejected review sets the same result as an approved one; the caller does not
                // tell the two apart.
                val resultIntent = Intent()
                resultIntent.putExtra("report_reviewed", true)
                setResult(RESULT_OK, resultIntent)
            }

            else -> resultLabel.isVisible = false
        }
    }


    private fun observeViewModel() {
        viewModel.state.observeNonNull(this, ::handleReportReviewState)
        viewModel.reviews.observeNonNull(this) { list ->
            detailsAdapter.submitList(list)
        }
    }

    private fun handleReportReviewState(state: UiState) {
        // The shimmer stays hidden while the reject dialog is open
        binding.shimmerViewContainer.setShimmerActive(state == UiState.Loading && !isDialogShowing())
        when (state) {
            is UiState.Success<*> -> {
                // The unchecked cast relies on the view model posting a single ReportReview
                // through Success.
                bindReportReview(state.data as ReportReview)
            }

            is UiState.Error -> {
                showErrorToast(state.message)
            }

            else -> Unit
        }
    }

    private fun toggleContent() {
        val content = binding.llContent
        content.visibility = if (content.isVisible) View.GONE else View.VISIBLE
        // The arrow is rotated after the visibility has changed: an expanded section shows 0
        // degrees and a collapsed one shows 180.
        binding.arrowIcon.animate().rotation(if (content.isVisible) 0f else 180f)
    }

    private fun showRejectDialog() {
        // The class simple name is used as the tag so that isDialogShowing can find the dialog
        // again.
        RejectReviewDialog().show(supportFragmentManager, RejectReviewDialog::class.java.simpleName)
    }

    private fun isDialogShowing(): Boolean =
        supportFragmentManager.findFragmentByTag(RejectReviewDialog::class.java.simpleName) != null

    private fun resolveAccentColor(): Int = ContextCompat.getColor(this, R.color.n500)
    private fun resolveTextColor(): Int = ContextCompat.getColor(this, R.color.n900)

    private fun resolveOptionalLabel(): String {
        return translationsManager.getTranslationValueByKey(R.string.label_optional)
    }

    private fun createAdapter(): UnitDetailsAdapter {
        return UnitDetailsAdapter { event ->
            when (event) {
                is FormEvent.FileClickEvent -> openUrl(event.url)
                is FormEvent.FileUnitResultEvent -> viewModel.downloadFile(event)
                else -> Unit
            }
        }
    }

    private fun openUrl(url: String) {
        val uri = Uri.parse(url)
        val intent = FileIntents.createViewIntent(uri)
        // NEW_TASK lets the file viewer run in its own task apart from this screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
}
