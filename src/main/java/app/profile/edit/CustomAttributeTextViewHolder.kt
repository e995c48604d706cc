/*
 * Binds a profile text attribute into an editable field, restoring any stored error and value, and
 * re-checks the required rule each time the field loses focus. uniqueId and attribute are
 * inherited state that bindItem sets, and the overridden properties read them, so bindItem must
 * run before those properties are used.
 */
package app.profile.edit

import android.view.View
import app.profile.fields.ProfileField
import app.profile.fields.fromTextAttribute
import app.ui.binding.CustomFieldBinding
import com.melaleuca.android.R
import com.evrinex.core.user.model.CustomAttribute

class CustomAttributeTextViewHolder(itemView: View) : BaseFieldViewHolder(itemView) {
    private val binding = CustomFieldBinding.bind(itemView)

    override val itemAttribute: CustomAttribute? get() = attribute

    /**
     * The value handed out is trimmed, so "  abc " yields "abc".
     */
    override val inputValue: Any get() = binding.customFieldTextEditor.text.toString().trim()

    /**
     * This check uses the untrimmed text, so a field holding only spaces counts as present even
     * though inputValue returns an empty string.
     */
    override val isValueMissing: Boolean get() = attribute?.required == true && binding.customFieldTextEditor.text.toString().isEmpty()

    /**
     * Text has no format rule, so validate clears the error whenever the value is present.
     */
    override val isEditable: Boolean get() = true

    override fun showError(error: String?) {
        binding.customFieldTextHint.error = error
    }

    fun bindItem(item: ProfileField.TextAttribute) {
        val binding = binding
        uniqueId = item.uniqueId
        attribute = item.fromTextAttribute()
        binding.customFieldTextEditor.isEnabled = permissionsManager.canManageProfile()
        binding.customFieldTextHint.hint = item.title

        // A supplied error string takes precedence over a resource id; with neither, any earlier
        // error on the hint is cleared.
        when {
            !item.error.isNullOrEmpty() -> showError(item.error)
            item.errorResId != null -> item.errorResId?.let { showError(itemView.context.getString(it)) }
            else -> binding.customFieldTextHint.clearError()
        }

        // Each bind replaces the listener, so only the latest item's state is validated.
        binding.customFieldTextHint.onFocusChanged = { hasFocus ->
            validate(binding, hasFocus)
        }

        // A null value writes an empty string so the editor does not keep earlier text.
        item.value?.let {
            binding.customFieldTextEditor.setText(it.toString())
        } ?: binding.customFieldTextEditor.setText("")
    }

    // Updates the field's error state whenever its focus changes.
    private fun validate(binding: CustomFieldBinding, hasFocus: Boolean) {
        if (hasFocus) {
            showError(null)
        } else if (isValueMissing) {
            showError(translationsManager.getTranslationValueByKey(R.string.error_field_is_required))
        } else if (isEditable) {
            binding.customFieldTextHint.clearError()
        }
    }
}
