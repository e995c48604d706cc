/*
 * Shows one editable row per communication channel and reports each edit back as the row's
 * position plus its text. A full bind sets the keyboard type, helper text and hint from the
 * channel and attaches a watcher. A payload bind carrying a CommunicationMethodUI refreshes only
 * the value or the error. Typing flows through the watcher to onMethodValueChanged. Updated items
 * fed back through the list reach bindValue, which leaves matching text alone.
 */
package communication.ui

import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.communication.CommunicationMethodDiffCallback
import app.ui.binding.ItemCommunicationMethodInputBinding
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import db.CommunicationChannel
import db.CommunicationChannel.*

class CommunicationMethodAdapter(
    private val translationsManager: TranslationsManager,
    private val onMethodValueChanged: (Int, String) -> Unit
) : ListAdapter<CommunicationMethodUI, CommunicationMethodAdapter.CommunicationMethodViewHolder>(CommunicationMethodDiffCallback()) {
    override fun onBindViewHolder(holder: CommunicationMethodViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: CommunicationMethodViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is examined; any other payload, or none, falls back to the full
        // bind through the base class.
        when (val payload = payloads.firstOrNull()) {
            is CommunicationMethodUI -> holder.bindValue(payload)
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunicationMethodViewHolder {
        val binding = ItemCommunicationMethodInputBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return CommunicationMethodViewHolder(binding)
    }

    inner class CommunicationMethodViewHolder(private val binding: ItemCommunicationMethodInputBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CommunicationMethodUI) {
            bindValue(item)
            binding.editor.inputType = item.type.getInputType()
            // The watcher reads the holder's current position at each change, so it stays correct
            // after the row moves.
            binding.editor.addTextChangedListener(InputTextWatcher(binding, onMethodValueChanged, this))
            // Example: EMAIL has no helper text, so the view is hidden; FACEBOOK shows its
            // translated text.
            binding.helperText.run {
                val helperText = item.type.getHelperText()
                helperText?.let { text = it }
                visibility = if (helperText != null) View.VISIBLE else View.GONE
            }
            // -1 means the channel has no hint
            binding.hintText.text = item.type.getHintResId().takeIf { it != -1 }?.run(translationsManager::getTranslatedValue)
        }

        fun bindValue(item: CommunicationMethodUI) {
            val errorRes = item.errorRes
            // While errorRes is set, showErrorKey is called with it and the field text is left untouched.
            if (errorRes != null) {
                binding.inputLayout.showErrorKey(errorRes)
            } else if (item.changedValue != binding.editor.text.toString()) {
                binding.editor.setText(item.changedValue)
            }
        }

        /**
         * Only WhatsApp, Facebook, LinkedIn and Instagram have helper text; the translated string
         * is parsed as compact HTML and trimmed of surrounding whitespace.
         */
        private fun CommunicationChannel.getHelperText(): CharSequence? {
            val result = when (this) {
                WHATS_APP -> R.string.label_communication_method_helper_text_whatsapp
                FACEBOOK -> R.string.label_communication_method_helper_text_facebook
                LINKEDIN -> R.string.label_communication_method_helper_text_linkedin
                INSTAGRAM -> R.string.label_communication_method_helper_text_instagram
                else -> null
            }?.run {
                Html.fromHtml(translationsManager.getTranslatedValue(this), Html.FROM_HTML_MODE_COMPACT)
            }

            return result?.trim()
        }

        /**
         * Returns -1 for any channel outside these six, which bind turns into a null hint.
         */
        private fun CommunicationChannel.getHintResId() = when (this) {
            EMAIL -> R.string.label_email_hint
            PHONE -> R.string.label_phone_number
            WHATS_APP -> R.string.label_whats_app
            FACEBOOK -> R.string.label_facebook_messenger
            LINKEDIN -> R.string.label_linkedin
            INSTAGRAM -> R.string.label_instagram
            else -> -1
        }

        private fun CommunicationChannel.getInputType() = when (this) {
            // The or combines the text class with the email variation flag into one input type.
            EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            PHONE, WHATS_APP -> InputType.TYPE_CLASS_PHONE
            else -> InputType.TYPE_CLASS_TEXT
        }

        /**
         * Holds the holder rather than a position, so the reported index is read when the text
         * changes, not when the row was bound.
         */
        private inner class InputTextWatcher(
            private val binding: ItemCommunicationMethodInputBinding,
            private val onMethodValueChanged: (Int, String) -> Unit,
            private val holder: CommunicationMethodViewHolder
        ) : TextWatcher {
            /**
             * Only the after-change callback does work; these two satisfy the interface.
             */
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            /**
             * Runs on every change, including setText from bindValue: it clears the error first,
             * then reports the holder's position with the new text.
             */
            override fun afterTextChanged(s: Editable?) {
                binding.inputLayout.clearError()
                onMethodValueChanged(holder.bindingAdapterPosition, s.toString())
            }
        }
    }
}
