package app.contacts

import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel

/**
 * State of a searchable contact list (SearchViewModel): an error keeps the contacts shown before it.
 */
sealed class ContactsState {
    object Loading : ContactsState()
    data class Success(val contacts: List<ContactUIModel>) : ContactsState()
    data class Error(
        val snackbarMessage: String?,
        val previousContacts: List<ContactUIModel> = emptyList(),
    ) : ContactsState()
}
