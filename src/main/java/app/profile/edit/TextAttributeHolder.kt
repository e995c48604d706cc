/*
 * Binds a single-line custom attribute, taken from a TelAttribute profile field, to a text field
 * in the profile edit list. bindItem sets the id and attribute, applies any incoming error,
 * installs a focus callback and fills the editor. The base class reads the trimmed text back
 * through inputValue. The entered text's format is never checked, so validation on focus loss
 * covers only the required check.
 */
package app.profile.edit

import android.view.View
import app.profile.fields.ProfileField
import app.profile.fields.fromTelAttribute
import app.ui.binding.CustomFieldTextBinding
import com.melaleuca.android.R
import com.evrinex.core.user.model.CustomAttribute

class TextAttributeHolder(itemView: View) : BaseFieldViewHolder(itemView) {

    private val binding = CustomFieldTextBinding.bind(itemView)

    fun bindItem(item: ProfileField.TelAttribute) {
        uniqueId = item.uniqueId
        attribute = item.fromTelAttribute()

        binding.customFieldText.isEnabled = permissionsManager.canManageProfile()
        binding.customFieldHint.hint = item.title

        // The error from item.error wins over errorResId; the hint is cleared only when the item
        // carries neither.
        item.error?.takeIf { it.isNotEmpty() }?.let {
            showError(it.toString())
        } ?: item.errorResId?.let {
            showError(itemView.context.getString(it))
        } ?: run {
            binding.customFieldHint.clearError()
        }

        binding.customFieldHint.onFocusChanged = { isFocused ->
            handleFocusState(binding, isFocused)
        }

        item.value?.let {
            binding.customFieldText.setText(it.toString())
        } ?: binding.customFieldText.setText("")
    }

    private fun handleFocusState(binding: CustomFieldTextBinding, isFocused: Boolean) {
        when {
            // Gaining focus clears the error. Losing focus shows the required-field message for an
            // empty required field and otherwise clears the error.
            isFocused -> showError(null)
            isValueMissing -> {
                showError(translationsManager.getTranslationValueByKey(R.string.error_field_is_required))
            }
            isEditable -> {
                binding.customFieldHint.clearError()
            }
        }
    }

    override val inputValue: Any get() = binding.customFieldText.text.toString().trim()

    /**
     * An attribute that is null or not required never counts as missing. Only empty text counts,
     * so spaces alone pass.
     */
    override val isValueMissing: Boolean get() = attribute?.let {
        it.required && binding.customFieldText.text.toString().isEmpty()
    } ?: false

    override val isEditable: Boolean get() = true

    override fun showError(error: String?) {
        binding.customFieldHint.error = error
    }

    override val itemAttribute: CustomAttribute? get() = attribute

}
