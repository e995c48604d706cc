/*
 * Backs a create-contact form: it loads label, type and language options, checks the entered
 * fields, uploads an optional avatar and then submits the contact. Results reach the screen as
 * ContactSearchState values on events, plus the avatar, label and method lists. The avatar file
 * chosen in onAvatarSelected is stored in avatarFile, and createContact reads it later through
 * uploadAvatar. Labels from onLabelsSelected likewise end up in the submitted body. The submit
 * path runs validateInput, then uploadAvatar, then submitContact, and a successful save also logs
 * an analytics event.
 */
package app.contacts.create

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melaleuca.android.R
import com.evrinex.core.analytics.interactor.ContactListAnalytics
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.language.interactor.GetLanguages
import com.evrinex.core.torvefen.interactor.AddContact
import com.evrinex.core.torvefen.interactor.LoadContactFilters
import com.evrinex.core.torvefen.model.CommunicationMethod
import com.evrinex.core.torvefen.model.Contact
import com.evrinex.core.torvefen.model.ContactBirthday
import com.evrinex.core.torvefen.model.ContactLabel
import com.evrinex.core.torvefen.model.ContactType
import com.evrinex.core.torvefen.model.CreateContactBody
import com.evrinex.core.translate.model.Language
import com.evrinex.core.upload.refactor.interactor.UploadFile
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.torvefen.isPhoneValid
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import contactform.AvatarResult
import app.settings.model.ContactSearchState
import contactform.ContactValidationError
import app.settings.model.FieldRule
import app.settings.model.PreferredLanguageUI as PreferredLanguage
import db.CommunicationChannel
import db.toUiModel
import app.deeplink.FileUtils
import labelmodel.ContactLabelItem
import android.util.Patterns
import java.io.File
import java.net.URLEncoder
import java.util.Calendar
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class CreateContactViewModel(
    private val addContact: AddContact,
    private val loadContactFilters: LoadContactFilters,
    private val translationsManager: TranslationsManager,
    private val uploadFile: UploadFile,
    private val fileUtils: FileUtils,
    private val contactsAnalytics: ContactListAnalytics,
    private val getLanguages: GetLanguages,
) : ViewModel() {

    /**
     * Single stream for screen states: InitialParams from loadFilters, IdleState when a submit
     * starts, Error, ValidationError and Success.
     */
    private val mutableEvents = MutableLiveData<ContactSearchState>()
    val events: LiveData<ContactSearchState> = mutableEvents

    /**
     * Stays null until a picked image has been resolved, then holds either the accepted file or a
     * translated error message.
     */
    private val mutableAvatarUri = MutableLiveData<AvatarResult?>()
    val avatarUri: LiveData<AvatarResult?> = mutableAvatarUri

    /**
     * Holds only labels whose isSelected is true; buildBody sends their ids with the new contact.
     */
    protected val mutableSelectedLabels = MutableLiveData<List<ContactLabelItem>>()
    val selectedLabels: LiveData<List<ContactLabelItem>> = mutableSelectedLabels

    protected val mutableMethods = MutableLiveData<List<CommunicationMethodUI>>()
    val methods: LiveData<List<CommunicationMethodUI>> = mutableMethods

    /**
     * Six channels in a fixed order, all starting without a value; the init block publishes them
     * as the initial method list.
     */
    protected val defaultMethods = listOf(
        CommunicationMethodUI(CommunicationChannel.PHONE),
        CommunicationMethodUI(CommunicationChannel.EMAIL),
        CommunicationMethodUI(CommunicationChannel.FACEBOOK),
        CommunicationMethodUI(CommunicationChannel.WHATS_APP),
        CommunicationMethodUI(CommunicationChannel.INSTAGRAM),
        CommunicationMethodUI(CommunicationChannel.LINKEDIN)
    )

    init {
        mutableMethods.postValue(defaultMethods)
    }

    /**
     * Set only when resolveAvatarFile accepts a file; onAvatarSelected clears it first, so a
     * rejected pick does not leave an earlier image to be uploaded.
     */
    private var avatarFile: File? = null

    fun loadFilters() {
        viewModelScope.launch {
            // Languages are fetched only after the filters load; on a failure the filters' own
            // error message is shown and no InitialParams is posted.
            when (val filtersResult = loadContactFilters(false, false)) {
                is ExecutionResult.Success -> {
                    val labels = mapLabels(filtersResult.data.labels)
                    val types = mapTypes(filtersResult.data.types)
                    val locales = mapLocales(getLanguages(), translationsManager.localeOrNull)

                    mutableEvents.postValue(ContactSearchState.InitialParams(labels, types, locales))
                }

                is ExecutionResult.ApiError -> showError(filtersResult.modifiedResponse)
                is ExecutionResult.NetworkError -> showError(filtersResult.errorMessage)
            }
        }
    }

    fun logStartEvent() = viewModelScope.launch {
        contactsAnalytics.logContactsEvent(InteractionEvent.START_CREATE_CONTACT)
    }

    protected open fun mapTypes(types: List<ContactType>) = types.map {
        it.toUiModel()
    }

    protected open fun mapLabels(labels: List<ContactLabel>): List<ContactLabelItem> = labels.map {
        ContactLabelItem(it)
    }

    protected open fun mapLocales(
        locales: ExecutionResult<*>,
        currentLocaleCode: String?
    ): List<PreferredLanguage> {
        // A failed language result or null data gives an empty list. A language is marked current
        // when its langCode equals the app locale code.
        return (locales as? ExecutionResult.Success<List<Language>?>)
            ?.data
            ?.map { language ->
                PreferredLanguage(
                    language.nativeValue ?: "",
                    language.langCode ?: "",
                    currentLocaleCode == language.langCode
                )
            }
            ?: emptyList()
    }

    /**
     * Edits the item in place without posting methods again, and clears its error so a corrected
     * field no longer shows the old message.
     */
    fun applyMethodValue(value: String, item: CommunicationMethodUI) {
        item.changedValue = value.trim()
        item.errorRes = null
    }

    open fun createContact(
        firstName: String,
        lastName: String,
        middleName: String?,
        description: String,
        address: String,
        methods: List<CommunicationMethodUI>,
        preferredLanguage: String?,
        birthday: ContactBirthday?
    ) {
        // Validation runs synchronously before any coroutine starts; on failure its error states
        // have already been posted and nothing is sent.
        if (!validateInput(firstName, lastName, birthday, methods)) return
        viewModelScope.launch {
            mutableEvents.postValue(ContactSearchState.IdleState)
            // The contact is submitted only if there is no avatar or its upload succeeded; an
            // upload error is shown and no contact is created.
            uploadAvatar { avatarId ->
                submitContact(
                    buildBody(
                        firstName,
                        lastName,
                        middleName,
                        description,
                        address,
                        methods,
                        preferredLanguage,
                        birthday,
                        avatarId
                    )
                )
            }
        }
    }

    /**
     * Phone and WhatsApp share the phone check. Blank values pass every rule, and channels without
     * a rule accept any value.
     */
    private fun createValidator(channel: CommunicationChannel): FieldRule? {
        return when (channel) {
            CommunicationChannel.PHONE, CommunicationChannel.WHATS_APP ->
                FieldRule(R.string.error_field_is_invalid) { (it as String?).isNullOrBlank() || it.isPhoneValid() }
            CommunicationChannel.EMAIL ->
                FieldRule(R.string.error_field_is_invalid) {
                    (it as String?).isNullOrBlank() || Patterns.EMAIL_ADDRESS.matcher(it).matches()
                }
            else -> null
        }
    }

    private fun launchCompletionLog(contact: Contact) = viewModelScope.launch {
        // Once the log has started, NonCancellable lets it finish even if the view model is
        // cleared meanwhile.
        withContext(NonCancellable) {
            val numComMethods = contact.communicationMethods?.size?.toFloat() ?: 0f
            // Counts non-blank fields out of five. For example, an address, a birthday and a type
            // id with two methods give 3 + 2.0 = 5.0.
            val numItemsFilled = listOf(
                contact.address,
                contact.description,
                contact.birthday,
                contact.preferredLanguage,
                contact.contactType?.id,
            ).filter { !it.isNullOrBlank() }.size
            val eventValue = numItemsFilled + numComMethods
            // Comma-joined method types, or null when the contact has no methods.
            val addContext = contact.communicationMethods?.joinToString(",") { it.type }
            contactsAnalytics.logContactsEvent(
                InteractionEvent.COMPLETE_CREATE_CONTACT,
                bundleOf(
                    InteractionParam.EVENT_VALUE.toAnalyticsParam() to eventValue,
                    InteractionParam.ITEM_TITLE.toAnalyticsParam() to "Contact (${contact.id})",
                    InteractionParam.ADD_CONTEXT.toAnalyticsParam() to addContext,
                )
            )
        }
    }

    /**
     * A null message is ignored, so no Error state is posted for it.
     */
    private fun showError(message: String?) {
        message?.let { mutableEvents.postValue(ContactSearchState.Error(it)) }
    }

    private suspend fun resolveAvatarFile(uri: Uri): AvatarResult {
        // A null, missing or zero-length file returns an error before any size check.
        val pickedFile = fileUtils.getFile(uri)
            ?.takeIf { it.exists() && it.length() > 0 }
            ?: return AvatarResult.Error(
                translationsManager.getTranslatedValue(R.string.message_cloud_image_error)
            )

        // Integer division rounds down: 26,214,399 bytes gives 24 and is accepted, while
        // 26,214,400 bytes gives 25 and is rejected.
        val fileSizeMb = pickedFile.length().div(1024).div(1024)

        return if (fileSizeMb >= 25) {
            val message = translationsManager
                .getTranslatedValue(R.string.error_uploaded_file_too_large)
                .replace("%maxFileSize%", "25")
            AvatarResult.Error(message)
        } else {
            avatarFile = pickedFile
            AvatarResult.Success(pickedFile)
        }
    }

    // Uploads the picked avatar, if there is one, and hands its id (or null) to onUploaded.
    protected open suspend fun uploadAvatar(onUploaded: suspend (String?) -> Unit) {
        // With no accepted avatar the callback runs at once with a null id.
        val file = avatarFile ?: return onUploaded(null)

        when (val result = uploadFile(
            "contact_avatar",
            URLEncoder.encode(file.name, "UTF-8"),
            file,
            "image/*"
        )) {
            is ExecutionResult.Success -> onUploaded(result.data.id)
            is ExecutionResult.ApiError -> showError(result.modifiedResponse)
            is ExecutionResult.NetworkError -> showError(result.errorMessage)
        }
    }

    private suspend fun submitContact(body: CreateContactBody) {
        when (val addResult = addContact(body)) {
            is ExecutionResult.Success -> {
                // The completion log runs in its own coroutine, so Success is posted without
                // waiting for analytics.
                launchCompletionLog(addResult.data)
                mutableEvents.postValue(ContactSearchState.Success(addResult.data))
            }
            is ExecutionResult.ApiError -> showError(addResult.modifiedResponse)
            is ExecutionResult.NetworkError -> showError(addResult.errorMessage)
        }
    }

    private fun validateMethods(methods: List<CommunicationMethodUI>): Boolean {
        var valid = true
        // Works on a copy. Each item that fails its rule is replaced by a copy whose errorRes is
        // rule.order, while passing items keep their current errorRes.
        val updated = methods.toMutableList()
        updated.forEachIndexed { index, m ->
            val rule = createValidator(m.type) ?: return@forEachIndexed
            if (!rule.predicate(m.changedValue)) {
                updated[index] = m.copy(errorRes = rule.order)
                valid = false
            }
        }
        // The list is posted only when some value failed, in the same order as the input.
        if (!valid) mutableMethods.postValue(updated)
        return valid
    }

    protected fun validateInput(
        firstName: String,
        lastName: String,
        birthday: ContactBirthday?,
        methods: List<CommunicationMethodUI>,
    ): Boolean {
        val errors = mutableListOf<ContactValidationError>()
        // A name is required only when both first and last name are blank; either one alone is
        // enough.
        if (firstName.isBlank() && lastName.isBlank()) errors += ContactValidationError.NAME_REQUIRED
        birthday?.let {
            val today = Calendar.getInstance()
            // Checked only when a day or month is given, so a birthday with only a year always
            // passes.
            if (it.day != null || it.month != null) {
                // Rejected when year, month and day are each not before today's
                val yearValid = it.year?.let { year -> year >= today[Calendar.YEAR] } ?: false
                val monthValid = it.month?.let { month -> month >= today[Calendar.MONTH] + 1 } ?: false
                val dayValid = it.day?.let { day -> day >= today[Calendar.DAY_OF_MONTH] } ?: false
                // In year Y, month 6, day 15, a birthday of Y/7/20 is rejected; Y/7/10 passes
                // because its day is earlier, and a missing year always passes.
                if (yearValid && monthValid && dayValid) errors += ContactValidationError.BIRTHDAY_INVALID
            }
        }

        // Runs even when name or birthday errors exist, so field errors and method errors appear
        // in the same pass.
        val methodsValid = validateMethods(methods)
        val contactValid = errors.isEmpty()
        // Only name and birthday problems go to events; method errors appear through methods.
        if (!contactValid) mutableEvents.postValue(ContactSearchState.ValidationError(errors))

        return contactValid && methodsValid
    }

    private fun toCommunicationMethods(methods: List<CommunicationMethodUI>): List<CommunicationMethod> =
        methods.mapNotNull { m ->
            val v = m.changedValue?.trim()?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            CommunicationMethod(type = m.type.type, data = v)
        }

    private fun buildBody(
        firstName: String,
        lastName: String,
        middleName: String?,
        description: String,
        address: String,
        methods: List<CommunicationMethodUI>,
        preferredLanguage: String?,
        birthday: ContactBirthday?,
        avatarId: String?
    ): CreateContactBody =
        CreateContactBody(
            firstName,
            lastName,
            middleName,
            description,
            address,
            toCommunicationMethods(methods),
            mutableSelectedLabels.value?.map { it.contactLabel.id }.orEmpty(),
            null,
            preferredLanguage,
            birthday,
            avatarId
        )

    fun onAvatarSelected(uri: Uri) {
        avatarFile = null
        viewModelScope.launch {
            // Assigned directly rather than posted, because viewModelScope resumes on the main
            // thread.
            mutableAvatarUri.value = resolveAvatarFile(uri)
        }
    }

    fun onLabelsSelected(labels: MutableList<ContactLabelItem>) {
        // Keeps only the items marked selected; buildBody later reads this value.
        mutableSelectedLabels.postValue(labels.filter { it.isSelected })
    }
}
