/*
 * Holds the list shown on the contact import screen and tracks which device contacts are checked.
 * `importContacts` loads local contacts into a master list that starts with a select-all row and a
 * disclaimer row. Toggles and select-all write their changes into that master list, and
 * `filterContacts` then rebuilds the visible list and the checked count from it. So the master
 * list is the only source of truth, and each change ends in a re-filter that pushes a fresh
 * `ContactsState.Success` and count to the observers.
 */
package app.torvefen.contacts

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.contactlist.SelectableItem
import app.contactlist.asSelectAll
import app.contactlist.countCheckedContacts
import app.contactlist.countContacts
import app.contactlist.getCheckedContacts
import app.contactlist.toCreateContactBody
import app.contactlist.toLocalContact

import app.state.ContactsState

import com.melaleuca.android.R
import com.evrinex.core.analytics.interactor.ContactListAnalytics
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.torvefen.interactor.ImportContactsLocal
import com.evrinex.core.torvefen.model.CreateContactBody
import com.evrinex.core.torvefen.model.LocalContact
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.translate.manager.TranslationsManager

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImportContactsViewModel(
    private val importContactsLocal: ImportContactsLocal,
    private val translationsManager: TranslationsManager,
    private val contactListAnalytics: ContactListAnalytics,
) : ViewModel() {
    /**
     * Starts in `Loading` and only becomes `Success` once `importContacts` finishes or a filter
     * runs.
     */
    private val mutableSelectableItems: MutableLiveData<ContactsState> = MutableLiveData(ContactsState.Loading)
    val selectableItems: LiveData<ContactsState> = mutableSelectableItems

    private val mutableSelectedCount: MutableLiveData<Int> = MutableLiveData(0)
    val selectedCount: LiveData<Int> = mutableSelectedCount

    /**
     * Master list in which index 0 is the select-all row and index 1 is the disclaimer once
     * loaded; `filterContacts` relies on this order.
     */
    private val contacts = mutableListOf<SelectableItem>()
    /**
     * Remembered so that toggles and select-all can re-apply the text the user last searched for.
     */
    private var currentFilter = ""

    /**
     * Lazy, so each translation is looked up on first use, not when the ViewModel is built.
     */
    private val selectAllLabel by lazy { translationsManager.getTranslatedValue(R.string.button_select_all) }
    private val deselectAllLabel by lazy { translationsManager.getTranslatedValue(R.string.button_deselect_all) }
    private val importMessageLabel by lazy { translationsManager.getTranslatedValue(R.string.label_import_contacts_message) }

    private fun toListItems(contacts: List<LocalContact>): List<SelectableItem> {
        // Empty input yields no header rows either, so an empty import leaves the master list
        // empty.
        if (contacts.isEmpty()) return emptyList<SelectableItem>()

        val list = mutableListOf<SelectableItem>()

        contacts.forEach { contact ->
            list.add(SelectableItem.Contact(localContact = contact))
        }

        // header items: select all first, then the disclaimer
        list.add(0, SelectableItem.Disclaimer(text = importMessageLabel))
        // Inserting at 0 after the disclaimer puts select-all first, giving the order select-all,
        // disclaimer, contacts.
        list.add(0, SelectableItem.SelectAll(text = selectAllLabel))

        return list
    }

    /**
     * Acts only on the rows passed in; with no contact rows it returns without re-filtering.
     */
    fun updateSelectionStates(currentVisibleList: List<SelectableItem>) {
        val updatedVisibleList = mutableListOf<SelectableItem>()
        val checkableItems = currentVisibleList.filterIsInstance<SelectableItem.Contact>()
        if (checkableItems.isEmpty()) return

        checkableItems.forEach { item ->
            val state = currentVisibleList.countContacts() != currentVisibleList.countCheckedContacts()
            updatedVisibleList.add(SelectableItem.Contact(isChecked = state, localContact = item.localContact))
        }

        updatedVisibleList.add(0, SelectableItem.Disclaimer(text = importMessageLabel))
        // This label reflects the state before the change, but the re-filter below replaces it
        // with one based on the new counts.
        updatedVisibleList.add(0, SelectableItem.SelectAll(text = if (currentVisibleList.countContacts() == currentVisibleList.countCheckedContacts()) deselectAllLabel else selectAllLabel))

        updatedVisibleList.forEach { item ->
            val index = when (item) {
                is SelectableItem.Contact -> {
                    // Rows are matched to the master list by contact id, so the change reaches
                    // rows hidden by the current filter's caller only if they were passed in.
                    contacts.indexOfFirst { it.toLocalContact()?.id == item.toLocalContact()?.id }
                }
                is SelectableItem.SelectAll -> {
                    contacts.indexOfFirst { it.asSelectAll()?.id == item.asSelectAll()?.id }
                }
                else -> -1
            }

            if (index >= 0) contacts[index] = item.duplicate()
        }

        // Republishes the visible list and the count from the updated master list.
        filterContacts(currentFilter)
    }

    fun toggleContactSelection(contactItem: SelectableItem.Contact) {
        val index = contacts.indexOfFirst {
            val contact = it.toLocalContact()
            contact != null && contact.id == contactItem.localContact.id
        }

        // Writes the flipped row back into the master list rather than into the visible one.
        contacts[index] =
            contactItem.copy(
                isChecked = !contactItem.isChecked,
                localContact = contactItem.localContact,
            )

        filterContacts(currentFilter)
    }

    fun importContacts() =
        viewModelScope.launch {
            val contacts = toListItems(importContactsLocal())
            mutableSelectableItems.value = ContactsState.Success(contacts)
            // Appends rather than replaces, so the master list grows if this runs more than once.
            this@ImportContactsViewModel.contacts.addAll(contacts)
        }

    fun filterContacts(text: CharSequence?) {
        val filteredContacts = mutableListOf<SelectableItem>()
        if (!text.isNullOrEmpty()) {
            currentFilter = text.toString()
            filteredContacts += contacts.filter { item ->
                val contact = item.toLocalContact()
                // A row matches when its full name contains the text, ignoring case; header rows
                // have no contact and never match.
                contact?.fullName?.contains(text, ignoreCase = true) == true
            }

            // prepend the header items
            if (filteredContacts.isNotEmpty() && contacts.isNotEmpty()) {
                // Headers are added only when at least one contact matches, so a search with no
                // hits shows an empty list.
                filteredContacts.add(0, contacts[1])
                filteredContacts.add(0, contacts[0])
            }
        } else {
            filteredContacts.addAll(contacts)
            currentFilter = ""
        }

        val selectedCount = filteredContacts.countCheckedContacts()
        // With no contact rows this is 0 >= 0, which is true and shows the deselect label.
        val isAllSelected = selectedCount >= filteredContacts.countContacts()
        if (filteredContacts.isNotEmpty() && contacts.isNotEmpty()) {
            val tempSelectAllItem = SelectableItem.SelectAll(text = if (isAllSelected) deselectAllLabel else selectAllLabel)

            // update current contact list
            if (contacts[0] is SelectableItem.SelectAll) {
                // The label is stored back into the master list so that an unfiltered view shows
                // the same label.
                contacts[0] = tempSelectAllItem
            }

            // update filtered contact list
            if (filteredContacts[0] is SelectableItem.SelectAll) {
                filteredContacts[0] = tempSelectAllItem
            }
        }

        // The count covers only the rows that stay visible after filtering.
        mutableSelectedCount.value = selectedCount
        mutableSelectableItems.value = ContactsState.Success(filteredContacts)
    }

    fun getSelectedContactBodies(): List<CreateContactBody> {
        val result: MutableList<CreateContactBody> = mutableListOf()
        if (contacts.isEmpty()) return emptyList()

        result.addAll(
            contacts.getCheckedContacts()
                .mapNotNull { contact ->
                    contact?.toCreateContactBody()
                },
        )

        return result
    }

    fun logImportCompletion(checkedContacts: Int) =
        viewModelScope.launch {
            // `NonCancellable` lets the event finish even if `viewModelScope` is cancelled when
            // the screen closes right after importing.
            withContext(NonCancellable) {
                val bundle = bundleOf(InteractionParam.EVENT_VALUE.toAnalyticsParam() to checkedContacts)

                // check if all is selected
                val visibleContacts = contacts.filterIsInstance<SelectableItem.Contact>()
                // Compared with all contact rows in the master list, not only the filtered ones.
                if (checkedContacts == visibleContacts.size) {
                    bundle.putString(InteractionParam.ADD_CONTEXT.toAnalyticsParam(), "select_all")
                }

                // log event to analytics
                contactListAnalytics.logContactsEvent(InteractionEvent.COMPLETE_IMPORT_CONTACTS, bundle)
            }
        }

    fun logImportStart() =
        viewModelScope.launch {
            // Logged with no parameters, unlike the completion event.
            contactListAnalytics.logContactsEvent(InteractionEvent.START_IMPORT_CONTACTS)
        }
}
