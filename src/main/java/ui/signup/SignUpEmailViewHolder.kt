/*
 * Binds a sign-up email row to its SignUpItem by filling the text and error on bind. On losing
 * focus it writes the typed text back to the item and validates it. The layout is returned so the
 * caller can keep a reference to it.
 */
package ui.signup

import android.util.Patterns
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextInputBinding
import com.melaleuca.android.R
import com.evrinex.core.signup.model.SignUpItem
import com.evrinex.core.signup.model.invalid
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout

class SignUpEmailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding = TextInputBinding.bind(itemView)

    fun bind(item: SignUpItem.Email): RWTextInputLayout {
        binding.textHint.hint = item.label

        // An empty stored string is treated like null and clears the field.
        if (item.value != null && item.value.toString().isNotEmpty()) {
            binding.textEditor.setText(item.value.toString())
        } else {
            binding.textEditor.setText(null)
        }

        if (item.error?.isNotEmpty() == true) {
            binding.textHint.setErrorText(item.error)
        } else if (item.errorResId != null) {
            binding.textHint.setErrorKey(item.errorResId)
        } else {
            binding.textHint.clearError()
        }

        return binding.textHint.also {
            it.setOnFocusChanged { focused ->
                if (focused) {
                    // Gaining focus wipes both error forms, so the user edits without a stale
                    // message.
                    binding.textHint.clearError()
                    item.errorResId = null
                    item.error = null
                } else {
                    val value = binding.textEditor.text.toString()
                    item.value = value.ifEmpty { null }

                    // The email format is checked before the required check, so a required field
                    // left empty gets the invalid-email key rather than the required one.
                    item.errorResId = when {
                        isInvalidEmail(item, value) -> {
                            binding.textHint.setErrorKey(R.string.error_invalid_email)
                            R.string.error_invalid_email
                        }
                        item.invalid() -> {
                            binding.textHint.setErrorKey(R.string.error_field_is_required)
                            R.string.error_field_is_required
                        }
                        else -> null
                    }
                }
            }
        }
    }

    /**
     * Optional fields never fail this check, whatever their text.
     */
    private fun isInvalidEmail(item: SignUpItem.Email, value: String): Boolean {
        return item.isRequired && !Patterns.EMAIL_ADDRESS.matcher(value).matches()
    }
}
