/*
 * Builds a message input row with a send button, inflates it into a given LinearLayout, and passes
 * non-blank text of at most 1000 characters to the constructor callback. addTo must run first,
 * because it creates the binding that every other method uses and reads the accent color from the
 * configuration. Each text change goes through validateText, which clears the error and switches
 * the send button between its enabled and dimmed states. A tap on the send button root checks the
 * text again, then sends it and clears the field, or shows a translated error.
 */
package com.evrinex.evrinex.core.common.view.refactor

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ItemMessageEditorBinding
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import app.deeplink.focusAndShowKeyboard
import app.deeplink.mutateStrokeFill
import app.deeplink.withAlpha
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MessageEditor(
    private val onSendMessageClick: (String) -> Unit
) : View.OnClickListener, KoinComponent {

    private lateinit var binding: ItemMessageEditorBinding

    /**
     * Stays 0 when the configuration has no secondary color, and enableSend and disableSend then
     * fill the button background from that 0 value.
     */
    private var accentColor = 0

    /**
     * Inclusive upper limit used by validation, by sending, and by the %count% placeholder of the
     * too-long message.
     */
    private val maxLength = 1000

    private val configurationsManager: ConfigurationsManager by inject()
    private val translationsManager: TranslationsManager by inject()

    fun addTo(parent: LinearLayout) {
        binding = ItemMessageEditorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.textInputLayout.hint = translationsManager
            .getTranslationValueByKey(R.string.label_type_text)
        binding.textEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateText(s)
            }
        })

        val drawable = binding.sendButton.drawable
        if (drawable != null) {
            drawable.isAutoMirrored = true
        }
        // Runs only when every link in the configuration chain is non-null, and Color.parseColor
        // throws IllegalArgumentException on a malformed color string.
        configurationsManager.configuration?.config?.parameters?.colorSecondary?.value?.also { accentColorHex ->
            accentColor = Color.parseColor(accentColorHex)
            // The focused hint takes the accent color and the unfocused hint takes the secondary
            // text color, where the negated attribute matches "not focused".
            val states = arrayOf(
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_focused)
            )
            val colors = intArrayOf(
                accentColor,
                ContextCompat.getColor(parent.context, R.color.secondary_text_color)
            )
            val colorStateList = ColorStateList(states, colors)
            binding.textInputLayout.setDefaultHintTextColor(colorStateList)
        }

        binding.sendButtonRoot.setOnClickListener(this)
        binding.sendButton.setColorFilter(Color.WHITE)
        // The field is empty at creation, so send starts out disabled.
        disableSend()
        parent.addView(binding.root)
    }

    fun disableSend() {
        mutateStrokeFill(
            binding.sendButtonRoot.background,
            accentColor.withAlpha(0.6f),
            0
        )
        binding.sendButton.isEnabled = false
    }

    fun enableSend() {
        mutateStrokeFill(binding.sendButtonRoot.background, accentColor, 0)
        binding.sendButton.isEnabled = true
    }

    /**
     * Example: 1001 characters shows the too-long error and disables send, 0 characters disables
     * send without an error, and null leaves the button unchanged. Whitespace-only text enables
     * send here, but onClick then reports it as empty.
     */
    fun validateText(text: CharSequence?) {
        binding.textInputLayout.error = null
        text
            ?.let {
                if (it.length > maxLength) {
                    showTooLongError()
                    disableSend()
                } else if (it.isEmpty()) {
                    disableSend()
                } else {
                    enableSend()
                }
            }
    }

    fun focusEditor() {
        binding.textEditor.focusAndShowKeyboard()
    }

    override fun onClick(v: View) {
        val text = binding.textEditor.text.toString()
        if (!text.isBlank() && text.length <= maxLength) {
            onSendMessageClick.invoke(text)
            // Clearing the field fires onTextChanged, so validateText disables the button again.
            binding.textEditor.setText("")
        } else if (!text.isBlank() && text.length > maxLength) {
            showTooLongError()
        } else if (text.isBlank()) {
            showEmptyError()
        }
    }

    private fun showTooLongError() {
        val errorTem = translationsManager
            .getTranslationValueByKey(R.string.violation_text_is_too_long)
        // Replaces every %count% placeholder with 1000.
        val error = Regex("%count%")
            .replace(errorTem, maxLength.toString())
        binding.textInputLayout.error = error
    }

    private fun showEmptyError() {
        val error = translationsManager
            .getTranslationValueByKey(R.string.message_error_empty_message)
        binding.textInputLayout.error = error
    }
}
