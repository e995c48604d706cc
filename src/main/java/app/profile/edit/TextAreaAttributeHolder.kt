/*
 * Binds a multi-line text custom attribute to a field in the profile edit list. bindItem records
 * the id and attribute, applies any incoming error, installs a focus callback and fills the
 * editor. The base class then reads the trimmed text back through inputValue. Free text gets no
 * format check, so the only validation is the required-field message on focus loss.
 */
package app.profile.edit

import android.view.View
import app.profile.fields.ProfileField
import app.profile.fields.fromTextAreaAttribute
import app.ui.binding.CustomTextAreaFieldBinding
import com.melaleuca.android.R
import com.evrinex.core.user.model.CustomAttribute

class TextAreaAttributeHolder(itemView: View) : BaseFieldViewHolder(itemView) {

    private val binding = CustomTextAreaFieldBinding.bind(itemView)

    fun bindItem(item: ProfileField.TextAreaAttribute) {
        uniqueId = item.uniqueId
        attribute = item.fromTextAreaAttribute()
        binding.textEditor.isEnabled = permissionsManager.canManageProfile()
        binding.textHint.hint = item.title

        item.error?.takeIf { it.isNotEmpty() }?.let {
            showError(it.toString())
        } ?: item.errorResId?.let {
            showError(itemView.context.getString(it))
        } ?: run {
            binding.textHint.clearError()
        }

        binding.textHint.onFocusChanged = { isFocused ->
            handleFocusState(binding, isFocused)
        }

        // Null shows as empty text; any other value is shown through toString.
        item.value?.let {
            binding.textEditor.setText(it.toString())
        } ?: binding.textEditor.setText("")

    }

    private fun handleFocusState(binding: CustomTextAreaFieldBinding, isFocused: Boolean) {
        when {
            // With isEditable always true, losing focus either shows the required-field message or
            // clears the error.
            isFocused -> showError(null)
            isValueMissing -> {
                showError(translationsManager.getTranslationValueByKey(R.string.error_field_is_required))
            }
            isEditable -> {
                binding.textHint.clearError()
            }
        }
    }

    /**
     * Leading and trailing spaces are dropped here, while isValueMissing tests the untrimmed text,
     * so "   " counts as present but reads back as an empty string.
     */
    override val inputValue: Any get() = binding.textEditor.text.toString().trim()

    override val isValueMissing: Boolean get() = attribute?.let {
        it.required && binding.textEditor.text.toString().isEmpty()
    } ?: false

    override val isEditable: Boolean get() = true

    override fun showError(error: String?) {
        binding.textHint.error = error
    }

    override val itemAttribute: CustomAttribute? get() = attribute

}
