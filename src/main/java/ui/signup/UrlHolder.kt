/*
 * Binds a sign-up URL field and returns its input layout to the caller. bind restores label, text
 * and error from the item; focus changes drive validation. Gaining focus clears the shown error
 * and both error fields on the item. Losing focus stores the text, with null for empty text, then
 * checks the URL format first and the required rule second, storing whichever error applies or
 * null.
 */
package ui.signup

import android.util.Patterns
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextFieldBinding5
import com.melaleuca.android.R
import com.evrinex.core.signup.model.SignUpItem
import com.evrinex.core.signup.model.invalid
import com.evrinex.evrinex.core.common.view.ui.RWTextInputLayout

class UrlHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val binding = TextFieldBinding5.bind(itemView)

    fun bind(item: SignUpItem.Url): RWTextInputLayout {
        binding.textHint.hint = item.label
        if (item.value?.toString().isNullOrEmpty()) {
            binding.textEditor.text = null
        } else {
            binding.textEditor.setText(item.value.toString())
        }

        // A non-empty server error string wins over errorResId; otherwise the resource error is
        // shown or the error cleared.
        item.error?.takeIf { it.isNotEmpty() }?.let {
            binding.textHint.setErrorText(item.error)
        } ?: run {
            item.errorResId?.let { resId ->
                binding.textHint.setErrorKey(resId)
            } ?: run {
                binding.textHint.clearError()
            }
        }

        return binding.textHint.apply {
            setOnFocusChanged {
                // The holder is passed in so the format check runs through isInvalidUrl.
                onFocusChanged(binding, item, this@UrlHolder, it)
            }
        }
    }

    private fun onFocusChanged(
        binding: TextFieldBinding5,
        item: SignUpItem.Url,
        holder: UrlHolder,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            binding.apply {
                textHint.clearError()
            }
            item.errorResId = null
            item.error = null
        } else {
            val itemValue = binding.textEditor.text.toString()
            item.value = itemValue.ifEmpty { null }

            // Stays null when neither check fails, which clears errorResId on the item.
            var resourceId: Int? = null
            // For a required item empty text fails the URL pattern too, so the validity message
            // appears instead of the required one.
            if (holder.isInvalidUrl(item, itemValue)) {
                binding.textHint.setErrorKey(R.string.msg_make_sure_data_is_valid)
                resourceId = R.string.msg_make_sure_data_is_valid
            } else if (item.invalid()) {
                binding.textHint.setErrorKey(R.string.error_field_is_required)
                resourceId = R.string.error_field_is_required
            }

            item.errorResId = resourceId
        }
    }

    private fun isInvalidUrl(item: SignUpItem.Url, itemValue: String): Boolean {
        // Optional items are never format-checked; only required ones must match Patterns.WEB_URL,
        // so text containing a space, such as "abc def", fails.
        return item.isRequired && !Patterns.WEB_URL.matcher(itemValue).matches()
    }
}
