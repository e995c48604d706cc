/*
 * Shows the profile's first name in a text field that is enabled only with permission to manage
 * the profile. A text watcher shows the translated required error whenever the text becomes empty
 * and clears it otherwise, and gaining focus also clears the error. Callers read the current text
 * through getFieldText.
 */
package app.profile.edit

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.profile.fields.ProfileField
import app.ui.binding.CustomFieldBinding

class FirstNameFieldViewHolder(itemView: View) : BaseTextFieldViewHolder(itemView) {

    private val binding = CustomFieldBinding.bind(itemView)

    fun bindItem(item: ProfileField.FirstNameField) {
        uniqueId = item.uniqueId

        binding.customFieldTextEditor.isEnabled = permissionsManager.canManageProfile()
        binding.customFieldTextHint.hint = translationsManager.getTranslationValueByKey(com.melaleuca.android.R.string.label_first_name)
        binding.customFieldTextEditor.setText(item.profile?.firstName.orEmpty())
        // Added after setText, so the initial text does not trigger the required check.
        binding.customFieldTextEditor.addTextChangedListener(FirstNameTextWatcher(binding, this))
        binding.customFieldTextHint.onFocusChanged = ::handleFocusChange
    }

    /**
     * Returns an empty string when the editor text is null.
     */
    fun getFieldText(): String = binding.customFieldTextEditor.text?.toString().orEmpty()

    private fun handleFocusChange(isFocused: Boolean) {
        if (isFocused) {
            clearError()
        }
    }

    private fun clearError() {
        binding.customFieldTextHint.setErrorText(null)
    }

    fun showRequiredError() {
        binding.customFieldTextHint.setErrorText(translationsManager.getTranslationValueByKey(com.melaleuca.android.R.string.error_field_is_required))
    }

    class FirstNameTextWatcher(
        private val binding: CustomFieldBinding,
        private val holder: FirstNameFieldViewHolder,
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable?) = Unit

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) = Unit

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
            // Reads the editor's text rather than s. An emptied field shows the required error at
            // once, and typing any character clears it.
            if (binding.customFieldTextEditor.text?.length == 0) {
                holder.showRequiredError()
            } else {
                holder.clearError()
            }
        }
    }
}
