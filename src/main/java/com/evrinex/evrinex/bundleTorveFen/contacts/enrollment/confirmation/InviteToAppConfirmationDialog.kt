/*
 * Bottom sheet that asks whether the invite link reached the contact. newInstance packs the link
 * and contact into arguments; onViewCreated wires the buttons, observes the view model's state and
 * hands it those arguments. Each ConfirmationEvent then drives the sheet: Details fills the title
 * and avatar, Sent passes the updated link to the callback once and dismisses, and Error drops the
 * Yes button's progress and shows a toast.
 */
package com.evrinex.evrinex.bundleTorveFen.contacts.enrollment.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.deeplink.setSafeClickListener
import app.extensions.loadThumbnail
import app.extensions.showToast
import app.ui.binding.InviteAppConfirmationDialogBinding
import com.evrinex.core.enrollment.model.InviteLink
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import thumbor.ThumborConfig

/**
 * Asks whether the enrollment link was really sent to the contact. "Yes" marks the link as sent
 * and hands the updated link to the callback; "Not yet" is tracked as a declined enrollment.
 */
internal class InviteToAppConfirmationDialog : BottomSheetDialogFragment() {

    private lateinit var binding: InviteAppConfirmationDialogBinding

    private val viewModel: EnrollmentConfirmationViewModel by viewModel()
    private val translationsManager: TranslationsManager by inject()
    private val configurationsManager: ConfigurationsManager by inject()
    private val thumbor: ThumborConfig by inject()

    /**
     * Held only in this instance, not in arguments: a sheet rebuilt from saved state has none, and
     * Sent then only dismisses.
     */
    private var onSentCallback: ((InviteLink) -> Unit)? = null

    fun setOnSentCallback(callback: (InviteLink) -> Unit): InviteToAppConfirmationDialog {
        onSentCallback = callback
        // Returns this so it chains after newInstance and before show.
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built from the style.
        setStyle(STYLE_NO_TITLE, R.style.TorveFenBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InviteAppConfirmationDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnYes.text = translationsManager.getTranslatedValue(R.string.button_confirm)
        binding.btnNo.text = translationsManager.getTranslatedValue(R.string.button_not_yet)
        binding.btnYes.setSafeClickListener {
            // The progress stays until Sent dismisses the sheet or Error hides it.
            binding.btnYes.showProgress()
            viewModel.markLinkAsSent()
        }
        binding.btnNo.setSafeClickListener {
            viewModel.trackDeclineEnrollment()
            dismiss()
        }
        // Tied to the view lifecycle, so events stop with the view and the last one is delivered
        // again to a new view.
        viewModel.state.observe(viewLifecycleOwner, ::handleEvent)
        viewModel.loadArguments(arguments)
    }

    private fun handleEvent(event: ConfirmationEvent) {
        when (event) {
            is ConfirmationEvent.Details -> bindContact(event.contact)
            is ConfirmationEvent.Sent -> {
                onSentCallback?.invoke(event.inviteLink)
                // Cleared after the first call, so a redelivered Sent does not report the link
                // twice.
                onSentCallback = null
                dismiss()
            }
            is ConfirmationEvent.Error -> {
                binding.btnYes.hideProgress()
                context?.showToast(event.message)
            }
        }
    }

    private fun bindContact(contact: ContactUIModel) {
        // The placeholder is swapped for the name: a text "Sent to %contact.full_name%?" with the
        // name "A B" reads "Sent to A B?".
        binding.tvTitle.text = translationsManager.getTranslatedValue(R.string.label_link_sent)
            .replace("%contact.full_name%", contact.getFullName())
        val defaultAvatar = configurationsManager.configuration?.config?.parameters?.torveFenUserDefaultAvatar?.value
        binding.ivAvatar.loadThumbnail(contact.avatar ?: defaultAvatar, thumbor)
    }

    companion object {
        fun newInstance(link: InviteLink, contact: ContactUIModel) = InviteToAppConfirmationDialog().apply {
            // The two keys make up the bundle that loadArguments receives.
            arguments = bundleOf("invite_link_extra" to link, "contact_extra" to contact)
        }
    }
}
