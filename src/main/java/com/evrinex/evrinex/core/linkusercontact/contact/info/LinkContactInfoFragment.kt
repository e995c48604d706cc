/*
 * Lets the user pick a contact to link, sending each choice to a ContactLinkViewModel shared with
 * the parent fragment. The inherited setupViews is extended to give the selected-contact label its
 * translated text and a leading icon. From onViewCreated, the view model's state is observed so
 * that the override and keep-data buttons are disabled while a request is loading.
 */
package com.evrinex.evrinex.core.linkusercontact.contact.info

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.melaleuca.android.R
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import contactlink.ContactLinkViewModel
import contacts.ui.ContactSelectionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.state.UiState

class LinkContactInfoFragment : ContactSelectionFragment() {

    /**
     * Scoping to the parent fragment gives this fragment the same view model instance as its
     * parent, so they share linking state.
     */
    private val viewModel: ContactLinkViewModel by viewModel(
        ownerProducer = { requireParentFragment() },
    )

    override fun onContactChosen(contact: ContactUIModel, isSelected: Boolean) {
        super.onContactChosen(contact, isSelected)
        // The base selection handling runs first, then the choice and its selected flag go to the
        // view model.
        viewModel.linkContact(contact, isSelected)
    }

    override fun setupViews() {
        super.setupViews()
        binding.selectedContactText.text = translations.getTranslatedValue(R.string.label_selected_contact)
        val viewDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_view_contact_20dp,
        )
        val ivSize = resources.getDimensionPixelSize(R.dimen.dimen_24)
        // setCompoundDrawablesRelative draws with the drawable's own bounds, so the 20dp icon is
        // sized here to the 24dp dimension.
        viewDrawable?.setBounds(0, 0, ivSize, ivSize)
        binding.selectedContactText.setCompoundDrawablesRelative(viewDrawable, null, null, null)
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            val isLoading = state is UiState.Loading
            binding.overrideContactButton.isEnabled = !isLoading
            binding.keepDataButton.isEnabled = !isLoading

            // Only the end of a request, whether it succeeded or failed, resets the buttons.
            when (state) {
                UiState.Loading -> Unit
                is UiState.Success, is UiState.Error -> resetButtons()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
    }
}
