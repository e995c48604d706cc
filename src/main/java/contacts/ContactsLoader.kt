/*
 * Feeds contacts to the search base class through the LoadContacts interactor. Each successful
 * response is mapped to UI models and handed to appendContacts with its next-page URL, then
 * wrapped in a success state.
 */
package contacts

import app.contacts.SearchViewModel
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.interactor.LoadContacts
import com.evrinex.core.torvefen.model.ContactsResponse
import com.evrinex.core.torvefen.model.LoadContactsParams
import db.toContactUiModel
import app.contacts.ContactsState

class ContactsLoader(private val loadContacts: LoadContacts) : SearchViewModel() {

    private var params = LoadContactsParams()

    override suspend fun mapSuccess(success: ExecutionResult.Success<*>): ContactsState {
        return ContactsState.Success(
            appendContacts(
                (success.data as ContactsResponse).contacts.map { it.toContactUiModel() },
                (success.data as ContactsResponse).nextUrl
            )
        )
    }

    override suspend fun requestContacts(query: String) = run {
        // The updated params are stored, so the latest query persists in this loader between
        // calls.
        params = params.copy(query)
        loadContacts(params)
    }

    override suspend fun requestMoreContacts(query: String) = loadContacts(query)

}
