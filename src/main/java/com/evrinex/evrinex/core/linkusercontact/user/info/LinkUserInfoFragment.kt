/*
 * Lets the user pick a contact and links or unlinks that contact's related user through a view
 * model shared with the parent fragment. Checking or unchecking a contact sends its related user
 * id and the checked flag to that view model. The result state disables both action buttons while
 * loading and resets them on Success or Error. The selected-contact label gets a translated text
 * and a profile icon.
 */
package com.evrinex.evrinex.core.linkusercontact.user.info

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.melaleuca.android.R
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import contacts.ui.ContactSelectionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.state.UiState
import contact.linking.LinkContactViewModel

class LinkUserInfoFragment : ContactSelectionFragment() {
    private val userInfoViewModel: LinkContactViewModel by viewModel(ownerProducer = { requireParentFragment() })

    private fun observeViewModel() {
        userInfoViewModel.result.observe(viewLifecycleOwner, ::applyState)
    }

    private fun applyState(state: UiState<*>) {
        // Both buttons are disabled only while the result is Loading.
        binding.overrideContactButton.isEnabled = state != UiState.Loading
        binding.keepDataButton.isEnabled = state != UiState.Loading

        when (state) {
            is UiState.Success -> resetButtons()

            is UiState.Error -> resetButtons()

            // Nothing more happens while loading, because the buttons are already disabled above.
            UiState.Loading -> Unit
        }
    }

    override fun onContactChosen(contact: ContactUIModel, isChecked: Boolean) {
        super.onContactChosen(contact, isChecked)
        // Contacts without a related user id are handled only by the base class and never reach
        // the view model.
        contact.relatedUserId?.let { userInfoViewModel.linkContact(it, isChecked) }
    }

    override fun setupViews() {
        super.setupViews()

        binding.selectedContactText.text = translations.getTranslatedValue(R.string.label_selected_user)

        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_view_profile_20dp)
        val iconSize = resources.getDimensionPixelSize(R.dimen.dimen_24)
        // Compound drawables are drawn using their own bounds, so the icon is sized here to a
        // dimen_24 square.
        icon?.setBounds(0, 0, iconSize, iconSize)

        binding.selectedContactText.setCompoundDrawablesRelative(icon, null, null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
    }
}
