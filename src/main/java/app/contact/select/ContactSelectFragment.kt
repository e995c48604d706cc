/*
 * Reuses the contacts list screen with the related-users view model, and forwards each tapped
 * contact to the picker view model instead of handling it here.
 */
package app.contact.select

import app.contacts.ContactsFragment
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import torvefen.picker.ContactPickerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactSelectFragment : ContactsFragment() {

    override val viewModel by viewModel<TodoRelatedUsersViewModel>()
    /**
     * Scoped to the parent fragment, so this fragment and its parent share one picker view model
     * instance.
     */
    private val parentViewModel by viewModel<ContactPickerViewModel>(ownerProducer = { requireParentFragment() })

    override fun onContactClicked(contact: ContactUIModel) {
        parentViewModel.selectContact(contact)
    }

}
