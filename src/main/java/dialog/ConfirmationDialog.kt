/*
 * Confirms the account deletion request. The DialogFragment constructor inflates the layout, and
 * onViewCreated binds it and sets translated labels. The host sets the confirm listener through
 * the chained setter before showing the dialog.
 */
package dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.ui.binding.AccountDeletionDialogBinding
import com.melaleuca.android.R

/**
 * Asks the user to confirm the account deletion request: Delete runs the confirm listener, Cancel
 * only closes the dialog.
 */
class ConfirmationDialog : DialogFragment(R.layout.layout_account_deletion_dialog) {

    /**
     * Held only in a field, so a dialog recreated by the system has no listener and Delete then
     * just closes it.
     */
    private var onConfirmListener: (() -> Unit)? = null

    fun setOnConfirmListener(listener: () -> Unit): ConfirmationDialog {
        onConfirmListener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = AccountDeletionDialogBinding.bind(view)
        binding.titleLabel.setTranslatedText(R.string.label_account_deletion, -1)
        binding.cancelLabel.setTranslatedText(R.string.button_cancel, -1)
        binding.deleteLabel.setTranslatedText(R.string.button_delete, -1)
        binding.cancelLabel.setOnClickListener { dismiss() }
        binding.deleteLabel.setOnClickListener {
            // The listener runs before dismiss, while the dialog is still attached.
            onConfirmListener?.invoke()
            dismiss()
        }
    }
}
