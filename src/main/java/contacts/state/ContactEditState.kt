/*
 * Models the stages of editing a contact as one sealed type: loading, loaded details, saved edit,
 * unlink, removal, or an error with an optional message.
 */
package contacts.state

import com.evrinex.core.torvefen.model.Contact
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel

sealed class ContactEditState {
    object Loading : ContactEditState()

    data class Details(val contactUIModel: ContactUIModel) : ContactEditState()

    data class Edited(val contact: Contact) : ContactEditState()

    data class Unlinked(val contactUIModel: ContactUIModel) : ContactEditState()

    data class Error(val message: String?) : ContactEditState()

    data object Removed : ContactEditState()
}
