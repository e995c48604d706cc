/*
 * Feeds the search view model with teammate results from the related-users use case. The first
 * page comes from invoking the use case with the query, and further pages come from loadMore with
 * the same query. Each success is mapped to UI contacts and appended, with the next-page link, to
 * the contacts already held. The result is returned as a success state.
 */
package app.contact.select

import app.contacts.SearchViewModel
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.user.interactor.GetTodoRelatedUsers
import com.evrinex.core.user.model.TeammatesResponse
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import db.toUserContactUi
import app.contacts.ContactsState

class TodoRelatedUsersViewModel(private val useCase: GetTodoRelatedUsers) : SearchViewModel() {
    override suspend fun requestContacts(query: String): ExecutionResult<TeammatesResponse> =
        useCase(query)

    override suspend fun requestMoreContacts(query: String): ExecutionResult<TeammatesResponse> =
        useCase.loadMore(query)

    override suspend fun mapSuccess(success: ExecutionResult.Success<*>): ContactsState {
        // The unchecked cast throws ClassCastException if the success data is not a
        // TeammatesResponse.
        val data = success.data as TeammatesResponse
        val list = data.contacts.map { it.toUserContactUi() }
        // appendContacts returns the combined list, so later pages grow the list rather than
        // replace it.
        val newList = appendContacts(list, data.nextUrl)

        return ContactsState.Success(newList)
    }
}
