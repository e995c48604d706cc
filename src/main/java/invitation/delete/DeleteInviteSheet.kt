/*
 * Shows a bottom sheet that asks the user to confirm deleting one invite link and shows the
 * progress of that request. The link id is kept in the fragment arguments, and the whole bundle is
 * handed to DeleteInviteViewModel when Delete is tapped. Views are bound and the view model's
 * state is observed in onCreateView. While the state is Loading, the menu is hidden, a loading
 * card is shown and the sheet cannot be cancelled. On Error a toast is shown; on Success the
 * caller's callback runs and then the sheet closes.
 */
package invitation.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.extensions.showToast
import app.deeplink.setSafeClickListener
import app.common.state.UiState
import app.config.ColorScheme
import app.ui.binding.DeleteInviteLinkBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteInviteSheet : BottomSheetDialogFragment() {

    companion object {

        /**
         * The id is stored under "invite_link_id_extra", the same key
         * DeleteInviteViewModel.deleteInvite reads, so the two strings must stay equal.
         */
        fun newInstance(inviteLinkId: String): DeleteInviteSheet =
            DeleteInviteSheet().apply {
                arguments = bundleOf(
                    "invite_link_id_extra" to inviteLinkId
                )
            }
    }

    private lateinit var binding: DeleteInviteLinkBinding
    private var onSuccess: (() -> Unit)? = null
    private val translations: TranslationsManager by inject()
    private val viewModel: DeleteInviteViewModel by viewModel()
    private val colors: ColorScheme by inject()

    private fun bindViews() {
        binding.apply {
            // Sets the root's minimum height to the full screen height in pixels, so the expanded
            // sheet is at least that tall.
            root.minimumHeight = resources.displayMetrics.heightPixels

            tvDelete.text = translations.getTranslatedValue(R.string.button_delete_invitation)
            tvCancel.text = translations.getTranslatedValue(R.string.button_cancel)
            tvDeletingInvitation.text = translations.getTranslatedValue(R.string.label_deleting_invitation)
            tvDeleteLinkMessage.text = translations.getTranslatedValue(R.string.label_delete_invitation_warn)
            tvCancel.setTextColor(colors.getTextSecondary())
            tvDelete.setTextColor(colors.getError())

            tvDelete.setSafeClickListener { onDeleteClicked(it) }
            tvCancel.setSafeClickListener { onCancelClicked(it) }
        }
    }

    private fun onDeleteClicked(view: View) {
        // Passes the arguments bundle as it is; if it or the id is null, the view model launches
        // nothing and no state is emitted.
        viewModel.deleteInvite(arguments)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner, ::handleState)
    }

    private fun handleState(uiState: UiState<Unit>) {
        val isLoading = uiState is UiState.Loading
        binding.cvLoading.isVisible = isLoading
        binding.llMenu.isVisible = !isLoading
        // Blocks back-press and outside-tap dismissal while the delete request is running.
        isCancelable = !isLoading

        // Used as an expression so every state must be handled
        val unit: Unit = when (uiState) {
            is UiState.Error -> {
                context?.showToast(uiState.message)
                Unit
            }
            UiState.Loading -> Unit
            is UiState.Success -> {
                onSuccess?.invoke()
                // The state may arrive after the fragment has saved its instance state, when a
                // plain dismiss() would throw.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Returns the sheet so the call can be chained after newInstance.
     */
    fun setOnSuccess(callback: () -> Unit) = this.also {
        onSuccess = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog_Transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DeleteInviteLinkBinding.inflate(inflater, container, false).let {
        binding = it
        bindViews()
        observeState()

        it.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
