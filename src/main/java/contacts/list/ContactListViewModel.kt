/*
 * Drives a paginated contact list: it fetches contact pages for the current LoadContactsParams,
 * keeps every loaded page in contactList, and publishes copies of that list as ContactsState
 * values through contactsFlow. Refreshes, searches and filter selections all reset paging and load
 * from the first page again. loadNextPage follows the nextUrl that the previous response returned.
 * Filter options arrive through loadFilterOptions and are published on filtersFlow, and each label
 * or type selection also logs an analytics event. loadJob, nextPageJob and filterJob hold the
 * running coroutines, so a newer load cancels stale ones and duplicate page or filter requests are
 * skipped.
 */
package contacts.list

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contacts.filter.ContactFilter
import app.contacts.filter.ContactsState
import app.contacts.filter.FilterEvent
import app.contacts.filter.toFilter
import app.deeplink.SingleLiveEvent
import com.melaleuca.android.R
import com.evrinex.core.analytics.interactor.ContactListAnalytics
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.interactor.ImportContactsRemoteChunked
import com.evrinex.core.torvefen.interactor.LoadContactFilters
import com.evrinex.core.torvefen.interactor.LoadContacts
import com.evrinex.core.torvefen.model.CreateContactBody
import com.evrinex.core.torvefen.model.ContactLabel
import com.evrinex.core.torvefen.model.ContactType
import com.evrinex.core.torvefen.model.ContactsResponse
import com.evrinex.core.torvefen.model.LoadContactsParams
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import db.toContactUiModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ContactListViewModel(
    private val loadContacts: LoadContacts,
    private val loadFilters: LoadContactFilters,
    private val importContactsRemoteChunked: ImportContactsRemoteChunked,
    private val translationsManager: TranslationsManager,
    private val contactsListAnalytics: ContactListAnalytics,
) : ViewModel() {

    /**
     * Set from each response in appendContacts and cleared on reset, reload or page failure; while
     * it is null, loadNextPage does nothing.
     */
    private var nextUrl: String? = null
    private var loadJob: Job? = null
    private var filterJob: Job? = null
    private var nextPageJob: Job? = null

    /**
     * Only this class writes it; each list it emits is a toList() copy, so later changes to
     * contactList do not alter lists already delivered.
     */
    private val mutableContacts = SingleLiveEvent<ContactsState>()
    val contactsFlow: LiveData<ContactsState> get() = mutableContacts

    private val mutableFilters = SingleLiveEvent<FilterEvent>()
    val filtersFlow: LiveData<FilterEvent> get() = mutableFilters

    /**
     * The query and filters of the list on screen; reloadContacts compares new values against it,
     * and resetState puts back the default.
     */
    private var params = LoadContactsParams()

    /**
     * Holds all pages loaded since the last reset or successful reload, possibly ending with the
     * ContactUIModel.EMPTY marker.
     */
    private val contactList = mutableListOf<ContactUIModel>()

    /**
     * Rebuilt by applyFilters; onLabelsSelected changes isSelected on these same objects in place.
     */
    var labelFilters: List<ContactFilter> = emptyList()
        private set
    var typeFilters: List<ContactFilter> = emptyList()
        private set

    // Synthetic filter entries placed at the top of the label and type lists.
    private val noLabelOption: ContactFilter by lazy { buildNoLabelOption() }

    private val noTypeOption: ContactFilter by lazy { buildNoTypeOption() }

    // "No label" entry; it has no backend id, so the literal string "null" is used.
    private fun buildNoLabelOption() = ContactFilter(
        filterTitle = "- ${translationsManager.getTranslatedValue(R.string.label_no_label)} -",
        id = "null",
        isSelected = false,
    )

    // "No type" entry; shares the literal "null" id with buildNoLabelOption().
    private fun buildNoTypeOption() = ContactFilter(
        filterTitle = "- ${translationsManager.getTranslatedValue(R.string.label_no_type)} -",
        id = "null",
        isSelected = false,
    )

    /**
     * The import's return value is not checked, so refreshContacts runs after the import call
     * returns whatever its outcome.
     */
    fun importContacts(contactsBody: List<CreateContactBody>) = viewModelScope.launch {
        mutableContacts.value = ContactsState.Loading
        importContactsRemoteChunked(contactsBody)
        // After the import, reload the list from a clean filter state.
        refreshContacts()
    }

    fun refreshContacts() {
        // Both jobs are cancelled before resetState clears contactList, so a late response from an
        // older request cannot append pages to the fresh list.
        loadJob?.cancel()
        nextPageJob?.cancel()
        resetState()
        loadJob = viewModelScope.launch {
            // Empty is emitted before the request. An empty first page then ends in Refreshing,
            // and only a non-empty one becomes ContactsFetched.
            mutableContacts.value = ContactsState.Empty
            when (val result = loadContacts(params)) {
                is ExecutionResult.Success -> {
                    // This local shadows the field; it is the copy that appendContacts returns.
                    val contactList = appendContacts(result.data)
                    if (contactList.isNotEmpty()) {
                        mutableContacts.value = ContactsState.ContactsFetched(
                            contacts = contactList,
                            shouldScrollToTop = true,
                        )
                    } else {
                        mutableContacts.value = ContactsState.Refreshing
                    }
                }

                is ExecutionResult.ApiError -> {
                    mutableContacts.value = ContactsState.Error(result.modifiedResponse)
                }

                is ExecutionResult.NetworkError -> {
                    mutableContacts.value = ContactsState.Error(result.errorMessage)
                }
            }
        }
    }

    fun loadNextPage() {
        // Repeated scroll callbacks cannot start a second page request while one is still running.
        if (nextPageJob?.isActive == true) return
        nextUrl?.let {
            nextPageJob = viewModelScope.launch {
                when (val result = loadContacts(it)) {
                    is ExecutionResult.Success -> {
                        val contactList = appendContacts(result.data)
                        mutableContacts.value = ContactsState.ContactsFetched(
                            contacts = contactList,
                            shouldScrollToTop = false,
                        )
                    }

                    else -> {
                        // On failure the marker is dropped and nextUrl is cleared, so paging stops
                        // until the next reload; the pages already loaded are emitted again
                        // without the marker.
                        removeLoadingItem()
                        nextUrl = null
                        mutableContacts.value = ContactsState.ContactsFetched(
                            contacts = contactList.toList(),
                            shouldScrollToTop = false,
                        )
                    }
                }
            }
        }
    }

    /**
     * Every label filter gets isSelected true only when its id is in selectedLabelsIds. The
     * checked ones are published, and the ids replace params.labels while the query and the types
     * are kept.
     */
    fun onLabelsSelected(selectedLabelsIds: List<String>) {
        val selectedOption = mutableListOf<ContactFilter>()
        labelFilters.forEach { filter: ContactFilter ->
            filter.isSelected = selectedLabelsIds.contains(filter.id)
            if (filter.isSelected) selectedOption.add(filter)
        }
        mutableFilters.value = FilterEvent.LabelsChecked(selectedOption)
        logFilterEvent(selectedOption, labelFilters, true)
        reloadContacts(params.copy(labels = selectedLabelsIds))
    }

    fun onTypesSelected(selectedTypesIds: List<String>) {
        val selectedOption = mutableListOf<ContactFilter>()
        typeFilters.forEach { filter: ContactFilter ->
            filter.isSelected = selectedTypesIds.contains(filter.id)
            if (filter.isSelected) selectedOption.add(filter)
        }
        mutableFilters.value = FilterEvent.TypesChecked(selectedOption)
        logFilterEvent(selectedOption, typeFilters, false)
        reloadContacts(params.copy(types = selectedTypesIds))
    }

    /**
     * showLoading defaults to true here, unlike in reloadContacts, so a search waits 200 ms after
     * emitting Idle before it requests.
     */
    fun searchContacts(query: String, showLoading: Boolean = true) {
        reloadContacts(params.copy(query = query), showLoading)
    }

    // With no query or filters applied and an error shown, reload the whole list;
    // the filter options are reloaded in any case.
    fun retryOrRefresh() {
        // A full refresh happens only when params reports empty and the last state is an error;
        // otherwise only the filter options are fetched again.
        if (params.isEmpty() && mutableContacts.value is ContactsState.Error) {
            refreshContacts()
        }
        loadFilterOptions()
    }

    fun loadFilterOptions(refresh: Boolean = false) {
        val isLoading = filterJob?.isActive ?: false
        // applyFilters always puts noTypeOption into typeFilters, so this is true only until the
        // first successful filter load.
        val isFirstLoad = typeFilters.isEmpty()
        // A running filter request makes this call do nothing, even when refresh is true.
        if (isLoading) return

        filterJob = viewModelScope.launch {
            val result = loadFilters(isFirstLoad, refresh)
            // A non-success result or null data leaves the current filter lists unchanged.
            if (result is ExecutionResult.Success) {
                val contactParams = result.data
                contactParams?.let {
                    applyFilters(it.labels, it.types)
                }
            }
        }
    }

    /**
     * Logs an analytics event with the titles of the checked label/type filters,
     * comma-separated. add_context is set to "select_all" when nothing or every
     * filter is checked.
     */
    private fun logFilterEvent(
        typesSelectedOption: List<ContactFilter>,
        typeFilters: List<ContactFilter>,
        isLabel: Boolean,
    ) = viewModelScope.launch {
        val event = if (isLabel) {
            InteractionEvent.FILTER_CONTACTS_LABEL
        } else {
            InteractionEvent.FILTER_CONTACTS_TYPE
        }
        val params = bundleOf(
            InteractionParam.EVENT_LABEL.toAnalyticsParam() to
                typesSelectedOption.joinToString(",") { it.filterTitle },
        )
        // For example, with five label entries including the no-label one, checking none or all
        // five adds select_all; checking two logs only their titles, such as "Family,Work".
        if (typesSelectedOption.isEmpty() ||
            typesSelectedOption.size == typeFilters.size
        ) {
            params.putString(
                InteractionParam.ADD_CONTEXT.toAnalyticsParam(),
                "select_all",
            )
        }
        contactsListAnalytics.logContactsEvent(event, params)
    }

    private fun applyFilters(labels: List<ContactLabel>, types: List<ContactType>) {
        // Selection is restored from params, so ids chosen earlier stay checked after the options
        // reload; the lazy no-label entry keeps whatever isSelected it already has.
        labelFilters = listOf(noLabelOption) +
            labels.map { it.toFilter(selected = params.labels.contains(it.id)) } // todo: add recent filter options

        typeFilters = listOf(noTypeOption) +
            types.map { it.toFilter(selected = params.types.contains(it.id)) } // todo: add recent filter options

        mutableFilters.value = FilterEvent.InitialState(typeFilters, labelFilters)
    }

    private fun appendContacts(response: ContactsResponse): List<ContactUIModel> {
        removeLoadingItem()
        val result = response.contacts.map { it.toContactUiModel() }
        contactList.addAll(result)
        nextUrl = response.nextUrl
        // A trailing ContactUIModel.EMPTY marks that another page exists. For example, 20 contacts
        // and a non-blank nextUrl give 21 items. A blank nextUrl or an empty list adds no marker.
        if (contactList.isNotEmpty() && !nextUrl.isNullOrBlank()) contactList.add(ContactUIModel.EMPTY)
        return contactList.toList()
    }

    // While more pages remain, ContactUIModel.EMPTY is kept as the last item of the list.
    private fun removeLoadingItem() {
        if (contactList.lastOrNull() == ContactUIModel.EMPTY) {
            contactList.removeAt(contactList.lastIndex)
        }
    }

    private fun resetState() {
        // The two lazy entries are the same objects across every applyFilters call, so their
        // selection must be cleared here; the mapped filters are rebuilt from params instead.
        noLabelOption.isSelected = false
        noTypeOption.isSelected = false
        nextUrl = null
        contactList.clear()
        params = LoadContactsParams()
    }

    private fun reloadContacts(newParams: LoadContactsParams, showLoading: Boolean = false) {
        // Identical params skip the request, so choosing the same ids again or repeating a query
        // causes no reload.
        if (params == newParams) return
        nextUrl = null
        params = newParams

        // Both jobs are cancelled so that an older first-page or next-page response cannot
        // overwrite the results for newParams.
        loadJob?.takeIf { it.isActive }?.cancel()
        nextPageJob?.cancel()
        loadJob = viewModelScope.launch {
            mutableContacts.value = ContactsState.Idle
            if (showLoading) kotlinx.coroutines.delay(200)

            mutableContacts.value = when (val result = loadContacts(params)) {
                is ExecutionResult.Success<ContactsResponse> -> {
                    // contactList is cleared only on success. After a failure the old pages stay
                    // in memory, and nextUrl, already set to null above, blocks further paging.
                    contactList.clear()
                    ContactsState.ContactsFetched(
                        contacts = appendContacts(result.data),
                        shouldScrollToTop = true,
                    )
                }

                is ExecutionResult.ApiError -> ContactsState.Error(result.modifiedResponse)

                is ExecutionResult.NetworkError -> ContactsState.Error(result.errorMessage)
            }
        }
    }
}
