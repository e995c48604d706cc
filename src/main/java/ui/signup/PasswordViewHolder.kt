/*
 * Binds a password field to a SignUpItem.Password. bindItem shows the label, value and any stored
 * error and sets a focus handler. Gaining focus clears the error on the view and the item. Losing
 * focus copies the text into item.value and applies the required-field error when item.invalid()
 * holds. bindItem returns the input layout.
 */
package ui.signup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextFieldBinding3
import com.melaleuca.android.R
import com.evrinex.core.signup.model.SignUpItem
import com.evrinex.core.signup.model.invalid
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout

class PasswordViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val binding = TextFieldBinding3.bind(itemView)

    private fun updateValue(binding: TextFieldBinding3, item: SignUpItem.Password, hasFocus: Boolean) {
        if (hasFocus) {
            binding.textHint.clearError()
            item.errorResId = null
            item.error = null
        }
        else {
            // Text is stored exactly as typed, without trimming. Only the empty string becomes
            // null, so a single space is stored unchanged.
            item.value = binding.textEditor.text.toString()
                .let {
                    if (it.isEmpty()) null
                    else it
                }

            // errorResId is kept on the item, so the error comes back when the row is bound again.
            if (item.invalid()) {
                item.errorResId = R.string.error_field_is_required
                binding.textHint.setErrorKey(R.string.error_field_is_required)
            }
            else {
                item.errorResId = null
            }
        }
    }

    private fun onFocusChanged(binding: TextFieldBinding3, item: SignUpItem.Password) = { hasFocus: Boolean -> updateValue(binding, item, hasFocus) }


    fun bindItem(item: SignUpItem.Password): RWTextInputLayout {
        with(binding) {
            textHint.hint = item.label
            if (item.value?.toString()?.isEmpty() == false) {
                textEditor.setText(item.value?.toString())
            }
            else {
                textEditor.setText(null)
            }

            // A non-empty error text takes precedence over errorResId. If neither is set, the
            // error is cleared.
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

            // The handler is rebound each time, so it always writes into the item this holder
            // currently shows.
            textHint.onFocusChanged = onFocusChanged(this, item)

            return textHint
        }
    }
}
