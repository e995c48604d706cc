/*
 * Supplies linkable users to the shared search flow: the first page and further pages come from
 * GetLinkableUsers, and each success is turned into UI contacts that the base class appends along
 * with the next-page URL.
 */
package app.linkable

import app.contacts.SearchViewModel
import app.contacts.ContactsState
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.user.interactor.GetLinkableUsers
import com.evrinex.core.user.model.LinkableUsersResponse
import db.toUserContactUi

class LinkableUsersSource(
    private val getLinkableUsers: GetLinkableUsers
) : SearchViewModel() {

    override suspend fun requestContacts(query: String) = getLinkableUsers(query)
    override suspend fun requestMoreContacts(query: String) = getLinkableUsers.loadMore(query)

    override suspend fun mapSuccess(
        result: ExecutionResult.Success<*>
    ): ContactsState {

        // The cast assumes the use case returns a LinkableUsersResponse; any other data type
        // throws ClassCastException.
        val response = result.data as LinkableUsersResponse
        val processed = response.users.map { it.toUserContactUi() }

        return ContactsState.Success(
            appendContacts(processed, response.nextUrl)
        )
    }
}
