package app.profile.edit

import android.view.View
import app.profile.fields.ProfileField
import app.profile.fields.toTextAreaAttribute
import app.ui.binding.CustomTextAreaFieldBinding
import com.melaleuca.android.R
import com.evrinex.core.user.model.CustomAttribute

class TextAreaAttributeHolder(itemView: View) : BaseFieldViewHolder(itemView) {

    private val binding = CustomTextAreaFieldBinding.bind(itemView)

    fun bindItem(item: ProfileField.TextAreaAttribute) {
        bindUniqueId(item.uniqueId)
        bindAttribute(item.toTextAreaAttribute())
        binding.textEditor.isEnabled = providePermissionsManager().canManageProfile()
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

        // Clears any error set just above, so the field binds with no error.
        showError(null)

        item.value?.let {
            binding.textEditor.setText(it.toString())
        } ?: binding.textEditor.setText("")

    }

    /**
     * Errors are hidden while focused; on blur only the required-field error can appear.
     */
    private fun handleFocusState(binding: CustomTextAreaFieldBinding, isFocused: Boolean) {
        when {
            isFocused -> showError(null)
            isValueMissing() -> {
                showError(providePrefetchManager().getTranslationValueByKey(R.string.error_field_is_required))
            }
            isValueValid() -> {
                binding.textHint.clearError()
            }
        }
    }

    /**
     * Trimmed on submit, while isValueMissing checks untrimmed text, so a value of only spaces
     * passes as present and is sent as an empty string.
     */
    override fun getInputValue(): Any = binding.textEditor.text.toString().trim()

    override fun isValueMissing(): Boolean = getAttribute()?.let {
        it.required && binding.textEditor.text.toString().isEmpty()
    } ?: false

    override fun isValueValid(): Boolean = true

    override fun showError(error: String?) {
        binding.textHint.error = error
    }

    override fun getCustomAttribute(): CustomAttribute? = getAttribute()

}
