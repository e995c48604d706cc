/*
 * Supplies linkable contacts to the shared search flow. The first page comes from invoking
 * GetLinkableContacts with the query and later pages from its loadMore. Each successful page is
 * mapped to contact UI models and passed to appendContacts with the response's nextUrl.
 */
package app.contacts4

import app.contacts.ContactsState
import app.contacts.SearchViewModel
import db.toContactUiModel
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.user.interactor.GetLinkableContacts
import com.evrinex.core.user.model.LinkableContactsResponse

class LinkableContactsSource(private val getLinkableContacts: GetLinkableContacts) : SearchViewModel() {

    override suspend fun requestContacts(query: String) = getLinkableContacts(query)

    override suspend fun requestMoreContacts(query: String) = getLinkableContacts.loadMore(query)

    override suspend fun mapSuccess(success: ExecutionResult.Success<*>): ContactsState {
        // The cast expects both requests to yield a LinkableContactsResponse. Any other success
        // payload throws ClassCastException.
        val response = success.data as LinkableContactsResponse
        val list = response.contacts.map { it.toContactUiModel() }
        return ContactsState.Success(appendContacts(list, response.nextUrl))
    }
}
