package uistate

import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel

/**
 * State of a paged contact picker list (the items may end with a load-more placeholder).
 */
sealed class ContactsState {
    object Loading : ContactsState()
    data class Success(val items: List<ContactUIModel>) : ContactsState()
    /**
     * Unlike the to-do list state, an error here keeps no loaded items.
     */
    data class Error(val errorMessages: String?) : ContactsState()
}
