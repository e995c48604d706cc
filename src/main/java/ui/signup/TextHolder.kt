/*
 * Binds a single-line sign-up text field and returns its input layout to the caller. Validation is
 * tied to focus: gaining focus clears the shown error and both error fields on the item, and
 * losing focus copies the editor text into the item, storing null for empty text. After that copy,
 * invalid() decides whether the required-field error is stored on the item and shown. bind
 * restores text and error from the item, so errors survive row recycling.
 */
package ui.signup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextEditorBinding
import com.melaleuca.android.R
import com.evrinex.core.signup.model.SignUpItem
import com.evrinex.core.signup.model.invalid
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout

class TextHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = TextEditorBinding.bind(itemView)

    fun bind(item: SignUpItem.Text): RWTextInputLayout {
        binding.textHint.hint = item.label
        if (item.value?.toString().isNullOrEmpty()) {
            binding.textEditor.text = null
        } else {
            binding.textEditor.setText(item.value.toString())
        }

        // A non-empty server error string takes precedence over errorResId; when both are absent
        // the error is cleared for the recycled row.
        item.error?.takeIf { it.isNotEmpty() }?.let {
            binding.textHint.setErrorText(item.error)
        } ?: run {
            item.errorResId?.let { resId ->
                binding.textHint.setErrorKey(resId)
            } ?: run {
                binding.textHint.clearError()
            }
        }

        // The focus listener is replaced on each bind, so it always refers to the item now shown.
        return binding.textHint.apply {
            setOnFocusChanged {
                onFocusChanged(binding, item, it)
            }
        }
    }

    private fun onFocusChanged(binding: TextEditorBinding, item: SignUpItem.Text, hasFocus: Boolean) {
        if (hasFocus) {
            binding.apply {
                textHint.clearError()
            }
            item.errorResId = null
            // Clearing the server error too keeps a rebind from showing it again during editing.
            item.error = null
        } else {
            val itemValue = binding.textEditor.text.toString()
            // item.value changes only on focus loss; empty text is stored as null.
            item.value = itemValue.ifEmpty { null }

            if (item.invalid()) {
                item.errorResId = R.string.error_field_is_required
                binding.textHint.setErrorKey(R.string.error_field_is_required)
            } else {
                item.errorResId = null
            }

        }
    }
}
