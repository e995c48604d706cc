/*
 * Shows a contact list with an extra button for creating a new contact, and stops contact taps
 * from going through while a create request is loading. The list data comes from a source scoped
 * to this fragment. Creation and its state go through a link view model shared with the parent
 * fragment. That state enables the button and shows or hides its progress. Tapping a contact opens
 * the info screen with the contact under "contact_extra".
 */
package com.evrinex.evrinex.core.linkusercontact.contact.list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.melaleuca.android.R
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import contactlink.ContactLinkViewModel
import app.contacts4.LinkableContactsSource
import app.contacts.ContactsFragment
import app.contacts.ContactsState
import app.deeplink.setSafeClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.state.UiState

class LinkContactListFragment : ContactsFragment() {

    private val listViewModel: LinkableContactsSource by viewModel()
    /**
     * Scoped to the parent fragment, so this screen and other children of the same parent share
     * one instance and its state.
     */
    private val linkViewModel: ContactLinkViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Gives the base class the list source that is scoped to this fragment.
     */
    override val viewModel: LinkableContactsSource get() = listViewModel

    private fun applyState(state: UiState<*>) {
        // The button is disabled only during Loading; Success and Error both enable it again.
        binding.createNewButton.isEnabled = state != UiState.Loading

        when (state) {
            is UiState.Success -> with(binding.createNewButton) { hideProgress() }

            is UiState.Error -> with(binding.createNewButton) { hideProgress() }

            UiState.Loading -> with(binding.createNewButton) { showProgress() }
        }
    }

    private fun handleCreateClick(view: View) {
        linkViewModel.createContact()
    }

    override fun renderState(state: ContactsState) {
        super.renderState(state)
        // Visibility follows the list's own loading state, apart from the enabled flag that the
        // create state controls.
        binding.createNewButton.isVisible = state !is ContactsState.Loading
    }

    override fun onContactClicked(contact: ContactUIModel) {
        // The enabled flag tells whether a create request is in flight, so taps during Loading are
        // ignored.
        if (!binding.createNewButton.isEnabled) return

        findNavController().navigate(
            R.id.linkContactInfoFragment,
            bundleOf("contact_extra" to contact),
        )
    }

    override fun setupViews() {
        super.setupViews()
        binding.createNewButton.text = translationsManager.getTranslatedValue(
            R.string.button_create_a_new_contact,
        )
        binding.createNewButton.setSafeClickListener(::handleCreateClick)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        linkViewModel.state.observe(viewLifecycleOwner, ::applyState)
    }
}
