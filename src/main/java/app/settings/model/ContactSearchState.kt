/*
 * Lists the states of a contact search screen: idle, a request error message, validation errors,
 * the initial label, type and language options, or a found contact.
 */
package app.settings.model

import com.evrinex.core.torvefen.model.Contact

sealed class ContactSearchState {
    object IdleState : ContactSearchState()
    data class Error(val message: String?) : ContactSearchState()
    data class ValidationError(val errors: List<Any?>) : ContactSearchState()
    data class InitialParams(
        val labels: List<Any?>,
        val types: List<Any?>,
        val languages: List<Any?>,
    ) : ContactSearchState()

    data class Success(val contact: Contact) : ContactSearchState()
}
