/*
 * Binds one decimal custom profile attribute to an editable field in the profile edit list.
 * bindItem records the item's id and attribute, applies any incoming error, installs a focus
 * callback and fills the editor. Afterwards the base class reads inputValue, isValueMissing and
 * isEditable from the live editor text. Validation runs when focus leaves the field, and each bind
 * or focus change replaces the error on the hint layout.
 */
package app.profile.edit

import android.view.View
import app.profile.fields.ProfileField
import app.profile.fields.fromFloatAttribute
import app.ui.binding.CustomFieldFloatBinding
import com.melaleuca.android.R
import com.evrinex.core.user.model.CustomAttribute
import java.math.BigDecimal
import kotlin.math.roundToInt

class DecimalAttributeHolder(
    itemView: View
) : BaseFieldViewHolder(itemView) {

    private val binding = CustomFieldFloatBinding.bind(itemView)

    /**
     * A stored value of zero is shown as an empty field; any other value, e.g. 0.3, is shown.
     */
    fun bindItem(item: ProfileField.FloatAttribute) {
        uniqueId = item.uniqueId
        attribute = item.fromFloatAttribute()

        binding.editor.isEnabled = permissionsManager.canManageProfile()
        binding.hintLayout.hint = item.title

        // Any previous error is cleared before the current one is applied.
        binding.hintLayout.error = null

        // showError returns Unit, which is non-null, so the first branch that runs ends the elvis
        // chain. Non-empty item.error text wins over errorResId, and the error is cleared only
        // when neither is present.
        item.error?.takeIf { it.isNotEmpty() }?.let {
            showError(it.toString())
        } ?: item.errorResId?.let {
            showError(itemView.context.getString(it))
        } ?: run {
            binding.hintLayout.clearError()
        }

        binding.hintLayout.onFocusChanged = { isFocused ->
            handleFocusState(binding, isFocused)
        }

        val value = item.value
        if (value != null && (value as Double) != 0.0) {
            binding.editor.setText(value.toString())
        } else {
            binding.editor.setText("")
        }
    }

    private fun handleFocusState(binding: CustomFieldFloatBinding, isFocused: Boolean) {
        // Missing is checked before isEditable because isEditable is also false for a missing
        // value; this order gives an empty required field the required-field message instead of
        // the format message.
        when {
            isFocused -> showError(null)
            isValueMissing -> {
                showError(translationsManager.getTranslationValueByKey(R.string.error_field_is_required))
            }
            !isEditable -> {
                showError(translationsManager.getTranslationValueByKey(R.string.ext_leaderboard_error_message))
            }
            isEditable -> {
                binding.hintLayout.clearError()
            }
        }
    }

    override val inputValue: Any get() = run {
            binding.editor.text.toString().let {
                val input = if (it == "null" || it.isEmpty()) {
                    0.0
                } else {
                    it.toDouble()
                }
                BigDecimal.valueOf(input).toPlainString()
            }
        }

    override val isValueMissing: Boolean get() = attribute?.let {
            it.required && binding.editor.text.toString().isEmpty()
        } ?: false

    override val isEditable: Boolean get() {
            val value = binding.editor.text.toString()
            return !isValueMissing && attribute != null && (value.isEmpty() || value.toDoubleOrNull() != null)
    }

    override fun showError(error: String?) {
        binding.hintLayout.error = error
    }

    override val itemAttribute: CustomAttribute? get() = attribute
}
