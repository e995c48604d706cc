/*
 * Keeps a paged, searchable list of contacts and publishes it as one-shot loading, error and
 * success states. refresh and search load a first page through the LoadContacts use case, while
 * loadNextPage follows the next-page URL saved from the last response. Every successful page goes
 * through appendContacts, which grows the shared contacts list, stores the next URL and keeps one
 * trailing ContactUIModel.EMPTY footer while more pages exist. Starting a first-page load cancels
 * the page job, so a late page cannot append to a newly loaded list.
 */
package app.contacts3

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.interactor.LoadContacts
import com.evrinex.core.torvefen.model.ContactsResponse
import com.evrinex.core.torvefen.model.LoadContactsParams
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import db.toContactUiModel
import uistate.ContactsState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ContactsViewModel(private val loadContacts: LoadContacts) : ViewModel() {

    companion object {
        /**
         * Milliseconds a delayed search waits before loading; a newer search in this window
         * cancels the waiting job, so only the last query is sent.
         */
        private const val searchDelay = 200L
    }

    private val state: SingleLiveEvent<ContactsState> = SingleLiveEvent()
    val contactsLiveData: LiveData<ContactsState> = state
    private var params = LoadContactsParams()
    /**
     * Null once no further page is known or paging has failed; loadNextPage does nothing while it
     * is null.
     */
    private var nextUrl: String? = null
    private var job: Job? = null
    private var pageJob: Job? = null
    /**
     * Rows gathered across pages, possibly ending in the EMPTY footer; observers only receive
     * copies made with toList, never this list itself.
     */
    private val contacts = mutableListOf<ContactUIModel>()

    fun refresh() {
        // Clears the rows and saved URL and restores default params, so any search query is
        // dropped before loading.
        reset()
        job?.cancel()
        pageJob?.cancel()
        job = viewModelScope.launch {
            state.postValue(ContactsState.Loading)
            val result = loadContacts.invoke(params)
            state.postValue(
                when (result) {
                    is ExecutionResult.ApiError -> {
                        ContactsState.Error(
                            errorMessages = result.modifiedResponse
                        )
                    }

                    is ExecutionResult.NetworkError -> ContactsState.Error(errorMessages = result.errorMessage)
                    is ExecutionResult.Success -> {
                        ContactsState.Success(
                            result.data.appendContacts()
                        )
                    }
                }
            )
        }
    }

    fun search(query: String, withDelay: Boolean = true) {
        reload(params.copy(query = query), withDelay)
    }

    fun loadNextPage() {
        // The local copy keeps the URL that the launched coroutine uses fixed, even if the field
        // changes before the coroutine runs.
        val nextUrl = nextUrl ?: return
        // Ignores repeated calls while a page is loading, so the same page is not appended twice.
        if (pageJob?.isActive == true) return
        pageJob = viewModelScope.launch {
            val result = loadContacts.invoke(nextUrl)
            state.postValue(
                when (result) {
                    is ExecutionResult.Success -> ContactsState.Success(result.data.appendContacts())
                    else -> {
                        // On any failure the footer is dropped and paging stops, e.g. [a, b,
                        // EMPTY] is posted as [a, b]; the failure is not posted as an error state.
                        contacts.removeLoadMoreFooter()
                        this@ContactsViewModel.nextUrl = null
                        ContactsState.Success(contacts.toList())
                    }
                }
            )
        }
    }

    private fun reload(newParams: LoadContactsParams, withDelay: Boolean) {
        // Equal params mean there is nothing new to load, so a repeated query starts no job, even
        // with withDelay false.
        if (params == newParams) return

        nextUrl = null
        params = newParams
        job?.takeIf { it.isActive }?.cancel()
        pageJob?.cancel()
        job = viewModelScope.launch {
            state.postValue(ContactsState.Loading)
            if (withDelay) {
                delay(searchDelay)
            }
            val result = loadContacts.invoke(params)
            state.postValue(
                when (result) {
                    is ExecutionResult.ApiError -> {
                        ContactsState.Error(
                            errorMessages = result.modifiedResponse
                        )
                    }

                    is ExecutionResult.NetworkError -> ContactsState.Error(errorMessages = result.errorMessage)
                    is ExecutionResult.Success -> {
                        // Old rows stay in the list through loading and errors and are replaced
                        // only once the new first page arrives.
                        contacts.clear()
                        ContactsState.Success(
                            result.data.appendContacts()
                        )
                    }
                }
            )
        }
    }

    private fun reset() {
        nextUrl = null
        contacts.clear()
        params = LoadContactsParams()
    }

    // Appends a page of contacts; a footer item is added while more pages can be loaded.
    private fun ContactsResponse.appendContacts(): List<ContactUIModel> {
        this@ContactsViewModel.contacts.removeLoadMoreFooter()
        this@ContactsViewModel.contacts.addAll(this.contacts.map { contact -> contact.toContactUiModel() })
        this@ContactsViewModel.nextUrl = this.nextUrl
        // Example: [a, b, EMPTY] plus page [c] with a non-blank nextUrl becomes [a, b, c, EMPTY];
        // with a null or blank URL it becomes [a, b, c]; an empty list gets no footer.
        if (this@ContactsViewModel.contacts.isNotEmpty() && this@ContactsViewModel.nextUrl.isNullOrBlank().not()) {
            this@ContactsViewModel.contacts.add(ContactUIModel.EMPTY)
        }
        return this@ContactsViewModel.contacts.toList()
    }

    private fun MutableList<ContactUIModel>.removeLoadMoreFooter() {
        if (lastOrNull() == ContactUIModel.EMPTY) {
            removeAt(lastIndex)
        }
    }
}
