package app.profile.edit

import android.view.View
import app.profile.fields.ProfileField
import app.profile.fields.toFloatAttribute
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
     * A stored value that rounds to zero is shown as an empty field, e.g. 0.3 displays blank but
     * 0.6 is shown.
     */
    fun bindItem(item: ProfileField.FloatAttribute) {
        bindUniqueId(item.uniqueId)
        bindAttribute(item.toFloatAttribute())

        binding.editor.isEnabled = providePermissionsManager().canManageProfile()
        binding.hintLayout.hint = item.title

        // A non-empty error text takes precedence over an error resource; with neither set, the
        // error is cleared.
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

        // This clears whatever error was just shown above, so the field always binds with no
        // error.
        binding.hintLayout.error = null

        val value = item.value
        if (value != null && (value as Double).roundToInt() != 0) {
            binding.editor.setText(value.toString())
        } else {
            binding.editor.setText("")
        }
    }

    private fun handleFocusState(binding: CustomFieldFloatBinding, isFocused: Boolean) {
        when {
            // Errors are hidden while editing and validated again only when focus is lost.
            isFocused -> showError(null)
            isValueMissing() -> {
                showError(providePrefetchManager().getTranslationValueByKey(R.string.error_field_is_required))
            }
            !isValueValid() -> {
                showError(providePrefetchManager().getTranslationValueByKey(R.string.ext_leaderboard_error_message))
            }
            isValueValid() -> {
                binding.hintLayout.clearError()
            }
        }
    }

    override fun getInputValue(): Any = run {
            binding.editor.text.toString().let {
                val input = if (it == "null" || it.isEmpty()) {
                    0.0
                } else {
                    it.toDouble()
                }
                BigDecimal.valueOf(input).toPlainString()
            }
        }

    override fun isValueMissing(): Boolean = getAttribute()?.let {
            it.required && binding.editor.text.toString().isEmpty()
        } ?: false

    /**
     * Empty input counts as valid here, unless the attribute is required.
     */
    override fun isValueValid(): Boolean {
            val value = binding.editor.text.toString()
            return !isValueMissing() && getAttribute() != null && (value.isEmpty() || value.toDoubleOrNull() != null)
    }

    override fun showError(error: String?) {
        binding.hintLayout.error = error
    }

    override fun getCustomAttribute(): CustomAttribute? = getAttribute()
}
