package app.contacts.filter

import com.evrinex.core.torvefen.model.Contact

sealed class ContactsState {
    /**
     * The scroll request travels with each fetched list.
     */
    data class ContactsFetched(val contacts: List<Contact>, val scrollToTop: Boolean) : ContactsState()
    object Loading : ContactsState()
    object Idle : ContactsState()
    data class Error(val message: String?) : ContactsState()
    object Empty : ContactsState()
    object Refreshing : ContactsState()
}
