/*
 * Keeps the current query, the contacts collected so far and the token for the next page, and
 * publishes ContactsState through a SingleLiveEvent exposed as state. Subclasses provide the two
 * requests and mapSuccess, which can call appendContacts to merge a page and store the next token.
 * performSearch resets everything and fetches after a debounce, loadInitial fetches with the
 * stored query, and loadMore fetches the page named by pendingQuery. While more pages exist, a
 * ContactUIModel.EMPTY placeholder sits at the end of the list and is removed before the next page
 * is added.
 */
package app.contacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class SearchViewModel : ViewModel() {
    /**
     * Holds the last search or load-more coroutine so a new search can cancel it.
     */
    private var searchJob: Job? = null
    /**
     * Token for the next page; null or blank means there is no further page.
     */
    private var pendingQuery: String? = null

    private val mutableState = SingleLiveEvent<ContactsState>()
    val state: LiveData<ContactsState> = mutableState

    private var query: String = ""
    /**
     * Collects every page for the current query; only performSearch clears it.
     */
    private val contacts = mutableListOf<ContactUIModel>()

    abstract suspend fun mapSuccess(response: ExecutionResult.Success<*>): ContactsState

    abstract suspend fun requestContacts(query: String): ExecutionResult<*>
    abstract suspend fun requestMoreContacts(nextQuery: String): ExecutionResult<*>
    
    /**
     * Example: 20 contacts with token "p2" return 21 items ending in EMPTY, and the same page with
     * a null token returns 20. With no contacts no placeholder is added. A copy is returned so
     * later appends do not change a list already submitted.
     */
    protected fun appendContacts(newContacts: List<ContactUIModel>, newPendingQuery: String?): List<ContactUIModel> {
        contacts += newContacts
        pendingQuery = newPendingQuery
        if (contacts.isNotEmpty() && !pendingQuery.isNullOrBlank()) {
            contacts += ContactUIModel.EMPTY
        }
        return contacts.toList()
    }

    /**
     * Removing the placeholder lets the next page follow the last real contact directly.
     */
    private fun removeTrailingPlaceholder() {
        if (contacts.lastOrNull() == ContactUIModel.EMPTY) {
            contacts.removeAt(contacts.lastIndex)
        }
    }

    fun loadInitial() {
        viewModelScope.launch {
            mutableState.value = ContactsState.Loading

            // Before any search the stored query is "", so this fetches the unfiltered first page.
            val executionResult = requestContacts(this@SearchViewModel.query)

            mutableState.value = when (executionResult) {
                is ExecutionResult.Success -> mapSuccess(executionResult)
                is ExecutionResult.ApiError -> ContactsState.Error(
                    snackbarMessage = executionResult.modifiedResponse
                )

                is ExecutionResult.NetworkError -> ContactsState.Error(
                    snackbarMessage = executionResult.errorMessage
                )
            }

        }
    }

    fun loadMore() {
        pendingQuery
            ?.takeIf(String::isNotBlank)
            ?.let { nextQuery ->
                removeTrailingPlaceholder()
                // Cleared before the request starts, so repeated loadMore calls cannot fetch the
                // same page twice; a successful mapping is expected to set it again through
                // appendContacts, and a failed request restores it.
                pendingQuery = null

                searchJob = viewModelScope.launch {
                    val executionResult = requestMoreContacts(nextQuery)
                    if (executionResult !is ExecutionResult.Success) pendingQuery = nextQuery

                    // Errors carry the contacts so far, already without the placeholder, so the
                    // screen can keep showing them.
                    mutableState.value = when (executionResult) {
                        is ExecutionResult.Success -> mapSuccess(executionResult)
                        is ExecutionResult.ApiError -> ContactsState.Error(
                            snackbarMessage = executionResult.modifiedResponse,
                            previousContacts = contacts.toList()
                        )

                        is ExecutionResult.NetworkError -> ContactsState.Error(
                            snackbarMessage = executionResult.errorMessage,
                            previousContacts = contacts.toList()
                        )
                    }
                }
            }
    }


    fun performSearch(query: String, withDelay: Boolean = true) {
        // The same query is ignored, so repeated events with unchanged text do not fetch again.
        if (query == this.query) return

        this.query = query
        this.pendingQuery = null
        this.contacts.clear()
        // Cancelling stops a pending debounce or an in-flight load-more for the previous query, so
        // its result cannot overwrite the new one.
        searchJob?.takeIf(Job::isActive)?.cancel()
        searchJob = viewModelScope.launch {
            mutableState.value = ContactsState.Loading

            // Debounce while the user is typing
            if (withDelay) delay(200)
            val executionResult = requestContacts(this@SearchViewModel.query)

            // Contacts were cleared above, so search errors carry an empty previous list.
            mutableState.value = when (executionResult) {
                is ExecutionResult.Success -> mapSuccess(executionResult)
                is ExecutionResult.ApiError -> ContactsState.Error(
                    snackbarMessage = executionResult.modifiedResponse,
                    previousContacts = listOf()
                )

                is ExecutionResult.NetworkError -> ContactsState.Error(
                    snackbarMessage = executionResult.errorMessage,
                    previousContacts = listOf()
                )
            }
        }
    }

}
