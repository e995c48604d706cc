/*
 * Collects a rejection reason and hands it to the ReportReviewDetailViewModel it shares with the
 * host activity. Withhold marks the dialog as rejecting and calls reject with the typed text,
 * which is an empty string when nothing was entered. The observed state then drives the shimmer
 * and closes the dialog on Success.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.common.state.UiState
import app.deeplink.setSafeClickListener
import app.deeplink.setShimmerActive
import app.reportreview.ReportReviewDetailViewModel
import app.ui.binding.RejectReasonDialogBinding
import com.melaleuca.android.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Asks for the reason a report is withheld and rejects it through the details screen's view
 * model; the dialog closes once the review has been updated.
 */
class RejectReviewDialog : DialogFragment() {

    private val viewModel: ReportReviewDetailViewModel by activityViewModel()
    private lateinit var binding: RejectReasonDialogBinding
    /**
     * Only Withhold sets this flag. A Success state that the shared view model already holds when
     * the dialog opens is delivered on observe, and this flag keeps it from closing the dialog at
     * once.
     */
    private var rejecting = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RejectReasonDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setTranslatedText(R.string.button_reject_task_unit, -1)
        binding.buttonCancel.setTranslatedText(R.string.button_cancel, -1)
        binding.buttonWithhold.setTranslatedText(R.string.button_reject_task_unit, -1)
        binding.buttonCancel.setSafeClickListener { dismiss() }
        binding.buttonWithhold.setSafeClickListener {
            rejecting = true
            viewModel.reject(binding.rejectReasonInput.text?.toString().orEmpty())
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.shimmerContainer.setShimmerActive(state == UiState.Loading)
            if (rejecting && state is UiState.Success) dismiss()
        }
    }
}
