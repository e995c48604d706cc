/*
 * Binds an integer text field to a SignUpItem.Integer in the same way as the float field. bindItem
 * fills in the label, value and stored error and sets a focus handler. On focus the error is
 * cleared from the view and the item. On focus loss the text is parsed into item.value, and
 * item.invalid() decides whether the required-field error is shown and kept. bindItem returns the
 * input layout.
 */
package ui.signup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextFieldBinding2
import com.melaleuca.android.R
import com.evrinex.core.signup.model.SignUpItem
import com.evrinex.core.signup.model.invalid
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout

class IntegerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val binding = TextFieldBinding2.bind(itemView)

    private fun updateValue(binding: TextFieldBinding2, item: SignUpItem.Integer, hasFocus: Boolean) {
        if (hasFocus) {
            binding.textHint.clearError()
            item.errorResId = null
            item.error = null
        }
        else {
            // Empty text becomes null; text outside the Int range or not an integer also becomes
            // null.
            item.value = binding.textEditor.text.toString()
                .let {
                    if (it.isEmpty()) null
                    else it.toIntOrNull()
                }

            // Storing the resource id on the item lets a rebind after scrolling show the error
            // again.
            if (item.invalid()) {
                item.errorResId = R.string.error_field_is_required
                binding.textHint.setErrorKey(R.string.error_field_is_required)
            }
            else {
                item.errorResId = null
            }
        }
    }

    private fun onFocusChanged(binding: TextFieldBinding2, item: SignUpItem.Integer) = { hasFocus: Boolean -> updateValue(binding, item, hasFocus) }


    fun bindItem(item: SignUpItem.Integer): RWTextInputLayout {
        with(binding) {
            textHint.hint = item.label
            // For a value of 42 the editor shows "42", and a null value clears it.
            if (item.value?.toString()?.isEmpty() == false) {
                textEditor.setText(item.value?.toString())
            }
            else {
                textEditor.setText(null)
            }

            // Errors are shown in this order: non-empty text, then errorResId, then a cleared
            // error. An empty string counts as absent.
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

            // The handler is set on every bind, so a recycled holder writes to the item now bound
            // and not to a previous one.
            textHint.onFocusChanged = onFocusChanged(this, item)

            return textHint
        }
    }
}
