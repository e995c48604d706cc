/*
 * Binds a profile URL attribute into an editable field and, on losing focus, checks it first for a
 * required value and then against Android's WEB_URL pattern. isEditable serves as the validity
 * flag that validate reads. uniqueId and attribute are inherited state set in bindItem. The error
 * shown at bind time comes from the item itself, and later errors come from focus changes.
 */
package app.profile.edit

import android.util.Patterns
import android.view.View
import app.profile.fields.ProfileField
import app.profile.fields.fromUrlAttribute
import app.ui.binding.CustomFieldUrlBinding
import com.melaleuca.android.R
import com.evrinex.core.user.model.CustomAttribute

class CustomAttributeUrlViewHolder(itemView: View) : BaseFieldViewHolder(itemView) {
    private val binding = CustomFieldUrlBinding.bind(itemView)

    override val itemAttribute: CustomAttribute? get() = attribute

    /**
     * Unlike the text holder, the value is returned untrimmed.
     */
    override val inputValue: Any get() = binding.urlEditor.text.toString()

    override val isValueMissing: Boolean get() = attribute?.required == true && binding.urlEditor.text.toString().isEmpty()

    /**
     * Valid means not missing and either empty or a full WEB_URL match; an optional field left
     * empty passes, while "not a url" fails because of its spaces.
     */
    override val isEditable: Boolean get() = !isValueMissing && (binding.urlEditor.text.toString().isEmpty() || Patterns.WEB_URL.matcher(binding.urlEditor.text.toString()).matches())

    override fun showError(error: String?) {
        binding.urlHint.error = error
    }

    fun bindItem(item: ProfileField.UrlAttribute) {
        val binding = binding
        uniqueId = item.uniqueId
        attribute = item.fromUrlAttribute()
        binding.urlEditor.isEnabled = permissionsManager.canManageProfile()
        binding.urlHint.hint = item.title

        when {
            !item.error.isNullOrEmpty() -> showError(item.error)
            item.errorResId != null -> item.errorResId?.let { showError(itemView.context.getString(it)) }
            else -> binding.urlHint.clearError()
        }

        // Each bind replaces the listener, so only the latest item's state is validated.
        binding.urlHint.onFocusChanged = { hasFocus ->
            validate(binding, hasFocus)
        }

        // A null value writes an empty string so the editor does not keep earlier text.
        item.value?.let {
            binding.urlEditor.setText(it.toString())
        } ?: binding.urlEditor.setText("")
    }

    // Updates the field's error state whenever its focus changes.
    private fun validate(binding: CustomFieldUrlBinding, hasFocus: Boolean) {
        // The required check comes before the format check, so an empty required field gets the
        // required message rather than the format one.
        when {
            hasFocus -> showError(null)
            isValueMissing -> showError(translationsManager.getTranslationValueByKey(R.string.error_field_is_required))
            !isEditable -> showError(translationsManager.getTranslationValueByKey(R.string.ext_leaderboard_error_message))
            isEditable -> binding.urlHint.clearError()
        }
    }


}
