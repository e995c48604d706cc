/*
 * Binds one whole-number custom profile attribute to an editable field in the profile edit list.
 * The stored value is rounded for display, input is read back as an Int, and validation for
 * required and parsable input runs when focus leaves the field.
 */
package app.profile.edit

import android.view.View
import app.profile.fields.ProfileField
import app.profile.fields.fromIntegerAttribute
import app.ui.binding.CustomFieldIntBinding
import com.melaleuca.android.R
import com.evrinex.core.user.model.CustomAttribute
import kotlin.math.roundToInt

class IntegerAttributeHolder(
    itemView: View
) : BaseFieldViewHolder(itemView) {

    private val binding = CustomFieldIntBinding.bind(itemView)

    fun bindItem(item: ProfileField.IntegerAttribute) {
        uniqueId = item.uniqueId
        attribute = item.fromIntegerAttribute()

        binding.editor.isEnabled = permissionsManager.canManageProfile()
        binding.hint.hint = item.title

        // Non-empty item.error text takes precedence over errorResId; the hint error is cleared
        // only when neither is set.
        item.error?.takeIf { it.isNotEmpty() }?.let {
            showError(it.toString())
        } ?: item.errorResId?.let {
            showError(itemView.context.getString(it))
        } ?: run {
            binding.hint.clearError()
        }

        binding.hint.onFocusChanged = { isFocused ->
            handleFocusState(binding, isFocused)
        }

        val value = item.value
        // The stored value arrives as a Double and is rounded before display: 2.6 shows as "3",
        // and anything that rounds to 0, such as 0.4, shows as empty text.
        if (value != null && (value as Double).roundToInt() != 0) {
            binding.editor.setText(value.roundToInt().toString())
        } else {
            binding.editor.setText("")
        }
    }

    private fun handleFocusState(binding: CustomFieldIntBinding, isFocused: Boolean) {
        when {
            isFocused -> showError(null)
            // The required check runs before isEditable, since isEditable is false for a missing
            // value too.
            isValueMissing -> {
                showError(translationsManager.getTranslationValueByKey(R.string.error_field_is_required))
            }
            !isEditable -> {
                showError(translationsManager.getTranslationValueByKey(R.string.ext_leaderboard_error_message))
            }
            isEditable -> {
                binding.hint.clearError()
            }
        }
    }

    /**
     * Returns an Int, not a string: empty text or the literal "null" gives 0, "42" gives 42, and
     * text that isEditable rejects makes toInt throw NumberFormatException.
     */
    override val inputValue: Any get() {
        return binding.editor.text.toString().let {
            if (it.isEmpty() || it == "null") {
                0
            } else {
                it.toInt()
            }
        }
    }

    override val isValueMissing: Boolean get() = attribute?.let {
        it.required && binding.editor.text.toString().isEmpty()
    } ?: false

    override val isEditable: Boolean get() {
        val value = binding.editor.text.toString()
        // toIntOrNull rejects decimals like "1.5" and values beyond Int range like "3000000000",
        // so both get the format message on focus loss.
        return attribute != null && !isValueMissing && (value.isEmpty() || value.toIntOrNull() != null)
    }

    override fun showError(error: String?) {
        binding.hint.error = error
    }

    override val itemAttribute: CustomAttribute? get() = attribute

}
