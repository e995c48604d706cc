package state

import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel

/**
 * State of a contact's to-do list: an error keeps the items loaded so far.
 */
sealed class ContactsState {
    object Loading : ContactsState()
    data class Success(val items: List<TodoUIModel>) : ContactsState()
    /**
     * The items loaded before the failure are kept, so the list can still show them with the
     * error.
     */
    data class Error(val errorMessage: String?, val items: List<TodoUIModel>) : ContactsState()
}
