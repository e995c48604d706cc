/*
 * Binds a phone number field to a SignUpItem.Phone, following the same focus rules as the other
 * text holders. bindItem restores the label, text and error and installs the handler. Gaining
 * focus clears the errors, and losing focus stores the text and runs item.invalid() again.
 * bindItem returns the input layout.
 */
package ui.signup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextEditorBinding3
import com.melaleuca.android.R
import com.evrinex.core.signup.model.SignUpItem
import com.evrinex.core.signup.model.invalid
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout

class PhoneViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val binding = TextEditorBinding3.bind(itemView)

    private fun updateValue(binding: TextEditorBinding3, item: SignUpItem.Phone, hasFocus: Boolean) {
        if (hasFocus) {
            binding.textHint.clearError()
            item.errorResId = null
            item.error = null
        }
        else {
            // Raw text is stored with no format check here, and an empty string becomes null.
            item.value = binding.textEditor.text.toString()
                .let {
                    if (it.isEmpty()) null
                    else it
                }

            // The required-field message is set on both the item and the view, so it survives
            // rebinding.
            if (item.invalid()) {
                item.errorResId = R.string.error_field_is_required
                binding.textHint.setErrorKey(R.string.error_field_is_required)
            }
            else {
                item.errorResId = null
            }
        }
    }

    private fun onFocusChanged(binding: TextEditorBinding3, item: SignUpItem.Phone) = { hasFocus: Boolean -> updateValue(binding, item, hasFocus) }


    fun bindItem(item: SignUpItem.Phone): RWTextInputLayout {
        with(binding) {
            textHint.hint = item.label
            if (item.value?.toString()?.isEmpty() == false) {
                textEditor.setText(item.value?.toString())
            }
            else {
                textEditor.setText(null)
            }

            // An empty error text is treated like null and falls back to errorResId.
            item.error?.also {
                if (it.isNotEmpty()) {
                    textHint.setErrorText(it)
                }
                else {
                    item.errorResId?.also {
                        textHint.setErrorKey(it)
                    }?: run {
                        textHint.clearError()
                    }
                }
            }?: run {
                item.errorResId?.also {
                    textHint.setErrorKey(it)
                }?: run {
                    textHint.clearError()
                }
            }

            // The handler is replaced on each bind, so focus changes update the item now shown.
            textHint.onFocusChanged = onFocusChanged(this, item)

            return textHint
        }
    }
}
