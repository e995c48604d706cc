package app.state

import app.contactlist.SelectableItem

/**
 * State of the device contacts import list (header rows followed by the contacts).
 */
sealed class ContactsState {
    /**
     * Screens wait in this state until Success or Error replaces it.
     */
    object Loading : ContactsState()
    data class Success(val contacts: List<SelectableItem>) : ContactsState()
    /**
     * The message may be null; this state supplies no default text.
     */
    data class Error(val message: String?) : ContactsState()
}
