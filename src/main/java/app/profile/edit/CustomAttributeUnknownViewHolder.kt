/*
 * Binds a ProfileField.UnknownAttribute to a free-text field. It stores the field's id and derived
 * CustomAttribute, enables the editor only when the user may manage the profile, shows any preset
 * error, and fills the text. Gaining focus clears the error; losing focus with a required value
 * empty shows the translated required-field message. Callers read the trimmed text through
 * inputValue.
 */
package app.profile.edit

import android.annotation.SuppressLint
import android.view.View
import app.profile.fields.ProfileField
import app.profile.fields.fromUnknownAttribute
import app.ui.binding.CustomFieldBinding
import com.melaleuca.android.R
import com.evrinex.core.user.model.CustomAttribute

class CustomAttributeUnknownViewHolder(itemView: View) : BaseFieldViewHolder(itemView) {
    private val binding = CustomFieldBinding.bind(itemView)

    @SuppressLint("ClickableViewAccessibility")
    fun bindItem(item: ProfileField.UnknownAttribute) {
        with(binding) {
            uniqueId = item.uniqueId
            attribute = item.fromUnknownAttribute()
            customFieldTextEditor.setEnabled(permissionsManager.canManageProfile())
            customFieldTextHint.hint = item.title
            // Clears any error left from a previous item. The branches below then prefer
            // item.error, then errorResId, and otherwise show no error.
            showError(null)

            if (item.error.isNullOrEmpty().not()) {
                showError(item.error)
            } else if (item.errorResId != null) {
                showError(itemView.context.getString(item.errorResId.toInt()))
            } else {
                customFieldTextHint.clearError()
            }

            // Replaced on each bind, so the check uses this holder's current attribute.
            customFieldTextHint.onFocusChanged = { hasFocus ->
                fun onFocusChanged(hasFocus: Boolean) = with(binding) {
                    if (hasFocus) {
                        showError(null)
                    } else if (isValueMissing) {
                        showError(translationsManager.getTranslationValueByKey(R.string.error_field_is_required))
                    }
                }
                onFocusChanged(hasFocus)
            }

            // A null value clears the editor text.
            if (item.value != null) {
                customFieldTextEditor.setText(item.value.toString())
            } else {
                customFieldTextEditor.setText("")
            }
        }
    }

    override val itemAttribute: CustomAttribute?
        get() {
            return attribute
        }

    override val inputValue: Any
        get() {
            return binding.customFieldTextEditor.text.toString().trim()
        }

    override val isValueMissing: Boolean
        get() {
            val attribute = attribute
            return when {
                // Tests the untrimmed text, so input of two spaces is not missing, yet inputValue
                // returns an empty string for it.
                attribute != null && attribute.required -> binding.customFieldTextEditor.text.toString().isEmpty()
                else -> false
            }
        }

    override val isEditable: Boolean
        get() {
            // True even when bindItem disabled the editor for lack of permission.
            return true
        }

    override fun showError(error: String?) {
        binding.customFieldTextHint.setError(error)
    }
}
