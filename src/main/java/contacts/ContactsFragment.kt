/*
 * Reuses the shared contacts search screen, fed by ContactsLoader, and passes a tapped contact to
 * a picker view model owned by the parent fragment.
 */
package contacts

import app.contacts.ContactsFragment as SearchFragment
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import torvefen.picker.ContactPickerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactsFragment : SearchFragment() {

    private val loader: ContactsLoader by viewModel()

    /**
     * Scoped to the parent fragment, so the choice reaches everything sharing that view model.
     */
    private val actionsModel: ContactPickerViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override val viewModel: ContactsLoader get() = loader

    override fun onContactClicked(contact: ContactUIModel) {
        actionsModel.selectContact(contact)
    }

}
