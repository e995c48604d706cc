/*
 * Shows one contact at the top of the details list: setContactDetails writes the full name, loads
 * the avatar or the configured default one, and rebuilds the chip list that ContactParamsAdapter
 * draws. The adapter and its configuration are fixed when the view is built, so each call only
 * swaps the submitted list.
 */
package com.evrinex.evrinex.bundleTorveFen.contacts.details.compounds

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.contacts2.ContactParamsAdapter
import app.extensions.loadThumbnail
import app.ui.binding.ItemContactDetailsHeaderBinding
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import contactprofile.ProfileField
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import thumbor.ThumborConfig

/**
 * The top of the contact details list: avatar, full name, and the contact's type and labels as
 * chips.
 */
class ContactDetailsHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), KoinComponent {

    private val configurationsManager: ConfigurationsManager by inject()
    private val thumbor: ThumborConfig by inject()

    /**
     * The two-argument inflate adds the layout's views to this LinearLayout itself, so init only
     * sets the orientation and the adapter.
     */
    private val binding = ItemContactDetailsHeaderBinding.inflate(LayoutInflater.from(context), this)
    private val paramsAdapter = ContactParamsAdapter(configurationsManager.configuration)

    /** Kept for the header's method taps; the methods themselves are listed in their own row. */
    private var onContactMethodClicked: ((CommunicationMethodUI) -> Unit)? = null

    init {
        orientation = VERTICAL
        binding.paramsList.adapter = paramsAdapter
    }

    fun setContactDetails(contact: ContactUIModel) {
        binding.fullName.text = contact.getFullName()
        // Used only when contact.avatar is null.
        val defaultAvatar = configurationsManager.configuration?.config?.parameters?.torveFenUserDefaultAvatar?.value
        binding.avatar.loadThumbnail(contact.avatar ?: defaultAvatar, thumbor)
        val params = mutableListOf<ProfileField>()
        // The type chip comes first, and only when the type has a style; labels follow in their
        // order, so a styled type with labels A and B gives [Type, A, B].
        contact.contactType?.let { type -> type.style?.let { params += ProfileField.Type(type.title, it) } }
        contact.labels?.forEach { params += ProfileField.Label(it.title) }
        // The list is replaced, not merged; a contact with no styled type and no labels clears the
        // chips.
        paramsAdapter.submitList(params)
    }

    fun setOnContactMethodClicked(listener: (CommunicationMethodUI) -> Unit) {
        onContactMethodClicked = listener
    }
}
