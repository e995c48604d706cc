package com.evrinex.evrinex.core.widget.view.vh.contact

import android.net.Uri
import android.view.View
import android.widget.RadioButton
import androidx.core.view.isVisible
import app.content.WidgetViewHolder
import app.deeplink.FileUtils
import app.deeplink.setSafeClickListener
import app.ui.binding.ContactUsEmailCardBinding
import app.ui.event.ScreenEvent
import com.evrinex.core.contact.EmailBody
import com.evrinex.core.widget.model.Widget
import com.melaleuca.android.R
import contact.ContactAttachment
import media.MediaFileCallback
import java.io.File

/**
 * Contact-us card that writes an email to one of the widget's recipients. Files picked through the
 * media selector go with it; once the widget reports it sent, the card shows the success text and
 * its button starts a new message.
 */
class CUEmailWidgetVH(
    itemView: View,
    private val onEvent: (ScreenEvent) -> Unit
) : WidgetViewHolder(itemView), MediaFileCallback {

    private val binding = ContactUsEmailCardBinding.bind(itemView)
    private val attachments = mutableListOf<ContactAttachment>()
    private var recipientId: Long? = null

    fun bindEmailWidget(widget: Widget.CUEmailWidget) = with(binding) {
        tvEmailTitle.text = widget.title
        tvEmailDescription.text = widget.description
        tvEmailError.isVisible = !widget.error.isNullOrBlank()
        tvEmailError.text = widget.error

        rgRecipients.removeAllViews()
        recipientId = widget.data.recipients.firstOrNull { it.isChecked }?.id
        widget.data.recipients.forEach { recipient ->
            rgRecipients.addView(RadioButton(itemView.context).apply {
                id = View.generateViewId()
                text = recipient.title
                isChecked = recipient.id == recipientId
                setOnClickListener {
                    recipientId = recipient.id
                    // Kept in the widget's data too, so the rebind after a refused send keeps the choice.
                    widget.data.recipients.forEach { it.isChecked = it.id == recipient.id }
                }
            })
        }

        // A sent email hides the form; the button then clears the sent state for a new message.
        rgRecipients.isVisible = !widget.isSent
        etEmailMessage.isVisible = !widget.isSent
        btnEmailAttach.isVisible = !widget.isSent
        tvEmailAttachments.isVisible = !widget.isSent && attachments.isNotEmpty()
        if (widget.isSent) {
            tvEmailDescription.text = getTranslationsManager().getTranslationValueByKey(R.string.label_contact_us_success)
            btnEmailSend.text = getTranslationsManager().getTranslationValueByKey(R.string.button_send_message)
            btnEmailSend.setSafeClickListener {
                attachments.clear()
                etEmailMessage.text = null
                onEvent(ScreenEvent.ResetEmailSent(widget))
            }
        } else {
            btnEmailSend.text = getTranslationsManager().getTranslationValueByKey(R.string.label_send)
            btnEmailAttach.text = itemView.context.getString(R.string.button_add_attachment)
            btnEmailAttach.setSafeClickListener { onEvent(ScreenEvent.MediaOptionClick(this@CUEmailWidgetVH)) }
            btnEmailSend.setSafeClickListener {
                // Nothing is sent without a chosen recipient.
                val recipient = recipientId ?: return@setSafeClickListener
                val email = EmailBody(message = etEmailMessage.text.toString(), recipient = recipient)
                onEvent(ScreenEvent.SendEmailButtonClick(email, attachments.toList(), widget))
            }
        }
    }

    override fun onMediaSelected(eventType: Int, listUri: List<Uri>) {
        listUri.forEach { uri -> copyToCache(uri)?.let(attachments::add) }
        binding.tvEmailAttachments.isVisible = attachments.isNotEmpty()
        binding.tvEmailAttachments.text = attachments.joinToString("\n") { it.name }
    }

    override fun onMediaSelectionCancelled() = Unit

    // The upload needs a file, so a picked document is copied into the cache under its own name.
    private fun copyToCache(uri: Uri): ContactAttachment? {
        val resolver = itemView.context.contentResolver
        val name = FileUtils(itemView.context).displayName(uri) ?: return null
        val file = File(itemView.context.cacheDir, name)
        resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
        return ContactAttachment(name, file, resolver.getType(uri) ?: "application/octet-stream")
    }
}
