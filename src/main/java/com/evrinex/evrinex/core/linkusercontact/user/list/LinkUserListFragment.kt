/*
 * Lists linkable users in the shared ContactsFragment screen, with a LinkableUsersSource view
 * model supplied by Koin.
 */
package com.evrinex.evrinex.core.linkusercontact.user.list

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.contacts.ContactsFragment
import app.linkable.LinkableUsersSource
import com.melaleuca.android.R
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinkUserListFragment : ContactsFragment() {

    override val viewModel: LinkableUsersSource by viewModel()

    override fun onContactClicked(contact: ContactUIModel) {
        // A tapped contact opens linkUserInfoFragment and is passed in the bundle under
        // "contact_extra".
        findNavController().navigate(
            R.id.linkUserInfoFragment,
            bundleOf("contact_extra" to contact),
        )
    }
}
