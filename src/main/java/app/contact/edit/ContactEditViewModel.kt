/*
 * Edits one existing contact by reusing the create-contact screen model and overriding its mapping
 * and save steps. restoreFromBundle reads the contact from the bundle, binds it, loads filters and
 * then fetches fresh details, rebinding only when they differ. Delete, unlink and save publish
 * Loading, then one of Error, Removed, Unlinked or Edited through liveState. Saving first
 * validates input and uploads an avatar, then submits communication methods, and sends the edit
 * body only if that step succeeds. mapTypes, mapLabels and mapLocales read contactModel to
 * preselect values, so they reflect the contact only after bindContact has run.
 */
package app.contact.edit

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import contacts.state.ContactEditState
import app.contacts.create.CreateContactViewModel
import labelmodel.ContactLabelItem
import db.toContactUiModel
import db.toUiModel
import app.deeplink.FileUtils
import com.evrinex.core.analytics.interactor.ContactListAnalytics
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.language.interactor.GetLanguages
import com.evrinex.core.torvefen.interactor.AddContact
import com.evrinex.core.torvefen.interactor.DeleteContact
import com.evrinex.core.torvefen.interactor.EditContact
import com.evrinex.core.torvefen.interactor.LoadContactDetails
import com.evrinex.core.torvefen.interactor.LoadContactFilters
import com.evrinex.core.torvefen.interactor.UnlinkContact
import com.evrinex.core.torvefen.interactor.UpdateCommunicationMethods
import com.evrinex.core.torvefen.model.CommunicationMethod
import com.evrinex.core.torvefen.model.Contact
import com.evrinex.core.torvefen.model.ContactBirthday
import com.evrinex.core.torvefen.model.ContactLabel
import com.evrinex.core.torvefen.model.ContactType
import com.evrinex.core.torvefen.model.EditContactBody
import com.evrinex.core.upload.refactor.interactor.UploadFile
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import kotlinx.coroutines.launch

/**
 * The edit, method update, detail, delete and unlink use cases stay here, and the remaining
 * dependencies go to CreateContactViewModel; contactListAnalytics is also kept as a property
 * because the delete and edit events are logged in this class.
 */
class ContactEditViewModel(
    editContact: EditContact,
    updateMethods: UpdateCommunicationMethods,
    loadContactDetails: LoadContactDetails,
    deleteContact: DeleteContact,
    unlinkContact: UnlinkContact,
    addContact: AddContact,
    loadContactFilters: LoadContactFilters,
    translationsManager: TranslationsManager,
    uploadFile: UploadFile,
    fileUtil: FileUtils,
    private val contactListAnalytics: ContactListAnalytics,
    getLanguages: GetLanguages,
) : CreateContactViewModel(
    addContact = addContact,
    loadContactFilters = loadContactFilters,
    translationsManager = translationsManager,
    uploadFile = uploadFile,
    fileUtils = fileUtil,
    contactsAnalytics = contactListAnalytics,
    getLanguages = getLanguages,
) {
    private val editContactUseCase = editContact
    private val updateCommunicationMethodsUseCase = updateMethods
    private val loadContactDetailsUseCase = loadContactDetails
    private val deleteContactUseCase = deleteContact
    /**
     * Holds the unlink use case and is called only by unlinkContact.
     */
    private val deleteContactFromDeviceUseCase = unlinkContact

    /**
     * Null until bindContact runs: deleteContact and unlinkContact then return silently, and
     * buildEditBody throws.
     */
    private var contactModel: ContactUIModel? = null

    /**
     * Written only from restoreFromBundle and viewModelScope coroutines, which run on the main
     * dispatcher as LiveData.setValue requires.
     */
    private val stateLiveData = MutableLiveData<ContactEditState>()
    val liveState: LiveData<ContactEditState> = stateLiveData

    @Suppress("DEPRECATION")
    fun restoreFromBundle(bundle: Bundle?) {
        // On API 33 and later the typed getParcelable is used; older versions use the untyped call
        // with a safe cast, so a parcelable of another type yields null.
        val contact = bundle?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(
                    "contact_extra",
                    ContactUIModel::class.java,
                )
            } else {
                getParcelable<Parcelable>("contact_extra") as? ContactUIModel
            }
        }
        // A null bundle, a missing key or a wrong type all end here as an exception.
        val contactModel = contact ?: throw UnsupportedOperationException("Should pass contact data")
        // Binding comes before loadFilters so the overridden mappers can see contactModel when
        // marking selected types and labels.
        bindContact(contactModel)
        loadFilters()
        loadContactDetails(contactModel.id)
    }

    fun deleteContact() {
        // Without a bound contact the call does nothing and no state is published.
        val contact = contactModel ?: return

        viewModelScope.launch {
            // The event is logged before the request, so it is recorded even when the delete
            // fails.
            logDeleteEvent()
            stateLiveData.value = ContactEditState.Loading

            // ApiError supplies modifiedResponse and NetworkError supplies errorMessage; both
            // become Error.
            when (val result = deleteContactUseCase(contact.id)) {
                is ExecutionResult.ApiError -> {
                    stateLiveData.value = ContactEditState.Error(result.modifiedResponse)
                }

                is ExecutionResult.NetworkError -> {
                    stateLiveData.value = ContactEditState.Error(result.errorMessage)
                }

                is ExecutionResult.Success -> {
                    stateLiveData.value = ContactEditState.Removed
                }
            }
        }
    }

    fun unlinkContact() {
        val contact = contactModel ?: return

        viewModelScope.launch {
            stateLiveData.value = ContactEditState.Loading

            when (val result = deleteContactFromDeviceUseCase(contact.id)) {
                is ExecutionResult.ApiError -> {
                    stateLiveData.value = ContactEditState.Error(result.modifiedResponse)
                }

                is ExecutionResult.NetworkError -> {
                    stateLiveData.value = ContactEditState.Error(result.errorMessage)
                }

                is ExecutionResult.Success -> {
                    // Unlinked carries the contact returned by the unlink use case, converted to a
                    // UI model.
                    stateLiveData.value =
                        ContactEditState.Unlinked(result.data.toContactUiModel())
                }
            }
        }
    }

    /**
     * Example: if the bound contact's type id is 2, only the type with id 2 is marked selected;
     * with no contact bound, none is.
     */
    override fun mapTypes(types: List<ContactType>) =
        types.map { type ->
            type.toUiModel(contactModel?.contactType?.id == type.id)
        }

    override fun mapLabels(labels: List<ContactLabel>) =
        labels.map { label ->
            val isSelected = contactModel?.labels?.any { it.id == label.id } == true
            ContactLabelItem(label, isSelected)
        }

    override fun mapLocales(locales: ExecutionResult<*>, currentLocaleCode: String?) =
        super.mapLocales(locales, currentLocaleCode = contactModel?.languageTag)

    override fun createContact(
        firstName: String,
        lastName: String,
        company: String?,
        description: String,
        address: String,
        methods: List<CommunicationMethodUI>,
        title: String?,
        birthday: ContactBirthday?,
    ) {
        // validateInput comes from the base class; on failure no state is published here.
        if (!validateInput(firstName, lastName, birthday, methods)) return

        viewModelScope.launch {
            logEditEvent()
            stateLiveData.value = ContactEditState.Loading

            // When the upload gives no new id, the contact's existing avatarId is kept.
            uploadAvatar { avatarId ->
                val editContact = buildEditBody(
                    firstName = firstName,
                    lastName = lastName,
                    company = company,
                    description = description,
                    address = address,
                    title = title,
                    birthday = birthday,
                    avatarId = avatarId ?: contactModel?.avatarId,
                )
                executeEdit(editContact, methods)
            }
        }
    }

    private fun loadContactDetails(contactId: String) {
        viewModelScope.launch {
            // No Loading state is set here; the Details state from binding stays visible while
            // this runs.
            when (val result = loadContactDetailsUseCase(contactId)) {
                is ExecutionResult.ApiError -> {
                    stateLiveData.value = ContactEditState.Error(result.modifiedResponse)
                }

                is ExecutionResult.NetworkError -> {
                    stateLiveData.value = ContactEditState.Error(result.errorMessage)
                }

                is ExecutionResult.Success -> {
                    val contact = result.data.toContactUiModel()

                    // Rebinding and reloading filters happen only when the fetched model is not
                    // equal to the bound one.
                    if (contactModel != contact) {
                        bindContact(contact)
                        loadFilters()
                    }
                }
            }
        }
    }

    private fun buildEditBody(
        firstName: String,
        lastName: String,
        company: String?,
        description: String?,
        address: String?,
        title: String?,
        birthday: ContactBirthday?,
        avatarId: String?,
    ): EditContactBody {
        // Saving without a bound contact fails here with an exception.
        val contactId = contactModel?.id ?: throw UnsupportedOperationException("Should pass contact data")
        // company is sent as type and title as preferredLang; labels come from the current
        // selection, and a missing birthday becomes an empty ContactBirthday.
        return EditContactBody(
            vcardId = contactId,
            firstName = firstName,
            lastName = lastName,
            labels = mutableSelectedLabels.value?.map { it.contactLabel.id } ?: emptyList(),
            type = company,
            description = description,
            address = address,
            preferredLang = title,
            avatar = avatarId,
            birthDate = birthday ?: ContactBirthday(),
        )
    }

    // Replaces default methods with the contact's own copies where their original values differ
    private fun syncCommunicationMethods() {
        // A null or empty method list leaves mutableMethods untouched.
        contactModel?.communicationMethods
            ?.takeIf { it.isNotEmpty() }
            ?.let { methods ->
                val updatedDefault = defaultMethods.toMutableList()
                var hasChanges = false

                // Example: with defaults [phone "", email ""] and a contact email "a@b", index 1
                // becomes the contact's email copy and phone stays default; only the first method
                // of each type is used, and contact methods whose type has no default are not
                // added.
                updatedDefault.forEachIndexed { index, defaultMethod ->
                    methods.firstOrNull { it.type == defaultMethod.type }
                        ?.takeIf { it.data != defaultMethod.data }
                        ?.let {
                            updatedDefault[index] = it.copy()
                            hasChanges = true
                        }
                }

                // mutableMethods is written only when at least one default was replaced.
                if (hasChanges) {
                    mutableMethods.value = updatedDefault
                }
            }
    }

    private suspend fun logDeleteEvent() {
        // If no contact is bound, the title reads "Contact (null)".
        val itemTitle = "Contact (${contactModel?.id})"
        contactListAnalytics.logContactsEvent(
            event = InteractionEvent.DELETE_CONTACT,
            params = bundleOf(InteractionParam.ITEM_TITLE.toAnalyticsParam() to itemTitle),
        )
    }

    private suspend fun logEditEvent() {
        val itemTitle = "Contact (${contactModel?.id})"
        contactListAnalytics.logContactsEvent(
            event = InteractionEvent.EDIT_CONTACT,
            params = bundleOf(InteractionParam.ITEM_TITLE.toAnalyticsParam() to itemTitle),
        )
    }

    private fun bindContact(contactModel: ContactUIModel) {
        // Details is published before contactModel is assigned, so observers get the contact from
        // the state itself.
        stateLiveData.value = ContactEditState.Details(contactModel)
        this.contactModel = contactModel
        syncCommunicationMethods()
        // Every label the contact already has starts selected; null labels clear the selection.
        mutableSelectedLabels.value = contactModel.labels?.map {
            ContactLabelItem(contactLabel = it, isSelected = true)
        } ?: emptyList()
    }

    // Sends all non-blank methods only when at least one of them was changed
    private suspend fun submitCommunicationMethods(
        contactId: String,
        methods: List<CommunicationMethodUI>,
    ): ExecutionResult<*> {
        // The loop stops at the first method whose changedValue differs from data and sends the
        // whole list then. Example: three methods with only the second edited still sends all
        // three.
        methods.forEach { method ->
            if (method.data != method.changedValue) {
                val communicationMethods = methods.mapNotNull {
                    // Methods whose trimmed changedValue is null or blank are left out of the
                    // request; the rest are sent trimmed.
                    if (!it.changedValue?.trim().isNullOrEmpty()) {
                        CommunicationMethod(
                            type = it.type.type,
                            data = it.changedValue?.trim() ?: "",
                            uuid = it.uuid,
                        )
                    } else {
                        null
                    }
                }
                return updateCommunicationMethodsUseCase(contactId, communicationMethods)
            }
        }
        // With no change, an empty Success is returned so executeEdit still sends the edit body.
        return ExecutionResult.Success(emptyList<CommunicationMethodUI>())
    }

    private suspend fun executeEdit(
        editContact: EditContactBody,
        methods: List<CommunicationMethodUI>,
    ) {
        val methodsResult = submitCommunicationMethods(editContact.vcardId, methods)
        // The edit request is sent only when the methods step succeeded; otherwise that step's
        // error result is published and the body is never sent.
        val result = methodsResult
            .takeIf { it is ExecutionResult.Success<*> }
            ?.let { editContactUseCase(editContact) }
            ?: methodsResult

        stateLiveData.value = when (result) {
            is ExecutionResult.ApiError -> {
                ContactEditState.Error(result.modifiedResponse)
            }

            is ExecutionResult.NetworkError -> {
                ContactEditState.Error(result.errorMessage)
            }

            is ExecutionResult.Success -> {
                // Edited wraps the data returned by editContactUseCase.
                ContactEditState.Edited(result.data as Contact)
            }
        }
    }
}
