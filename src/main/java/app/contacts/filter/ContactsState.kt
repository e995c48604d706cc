/*
 * Models contact loading states; ContactsFetched carries the contacts and a scroll-to-top flag,
 * Error an optional message.
 */
package app.contacts.filter

import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel

sealed class ContactsState {
    data class ContactsFetched(val contacts: List<ContactUIModel>, val shouldScrollToTop: Boolean) : ContactsState()
    object Loading : ContactsState()
    object Idle : ContactsState()
    data class Error(val message: String?) : ContactsState()
    object Empty : ContactsState()
    object Refreshing : ContactsState()
}
