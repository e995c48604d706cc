/*
 * Binds a numeric text field to a SignUpItem.Float and keeps them in step through focus changes.
 * bindItem copies the label, value and stored error into the view and installs a focus handler.
 * Gaining focus clears the error on both the view and the item. Losing focus parses the text into
 * item.value and sets or clears the required-field error through item.invalid(). bindItem returns
 * the input layout.
 */
package ui.signup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextFieldBinding
import com.melaleuca.android.R
import com.evrinex.core.signup.model.SignUpItem
import com.evrinex.core.signup.model.invalid
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout

class FloatViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val binding = TextFieldBinding.bind(itemView)

    private fun updateValue(binding: TextFieldBinding, item: SignUpItem.Float, hasFocus: Boolean) {
        if (hasFocus) {
            binding.textHint.clearError()
            item.errorResId = null
            item.error = null
        }
        else {
            // Empty text is stored as null rather than zero; non-numeric text is also stored as null.
            item.value = binding.textEditor.text.toString()
                .let {
                    if (it.isEmpty()) null
                    else it.toFloatOrNull()
                }

            // The resource id is kept on the item too, so a later bind shows the same error.
            if (item.invalid()) {
                item.errorResId = R.string.error_field_is_required
                binding.textHint.setErrorKey(R.string.error_field_is_required)
            }
            else {
                item.errorResId = null
            }
        }
    }

    private fun onFocusChanged(binding: TextFieldBinding, item: SignUpItem.Float) = { hasFocus: Boolean -> updateValue(binding, item, hasFocus) }


    fun bindItem(item: SignUpItem.Float): RWTextInputLayout {
        with(binding) {
            textHint.hint = item.label
            // A null value makes this test false and clears the editor, while 2.5f is shown as
            // "2.5".
            if (item.value?.toString()?.isEmpty() == false) {
                textEditor.setText(item.value?.toString())
            }
            else {
                textEditor.setText(null)
            }

            // A non-empty error text wins. Otherwise errorResId is shown, and if that is missing
            // too the error is cleared. An empty error string behaves like null.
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

            textHint.onFocusChanged = onFocusChanged(this, item)

            return textHint
        }
    }
}
