/*
 * Builds and publishes the list of rows for one contact's detail screen: a header, communication
 * channels, profile and invite actions, about fields and a paged activity feed. initContact must
 * run first: it reads the contact from the arguments, publishes a loading state and starts the
 * contact and activity requests in parallel. Every rebuild goes through buildItems, which combines
 * contactData, contactUiConfig and the activity rows kept in items into one list pushed through
 * contactState. Draft activities are queued in pendingEvents and emitted one at a time through
 * events. Once the queue is empty, the done activities are reloaded.
 */
package app.contacts.detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.SingleLiveEvent
import app.extensions.parseDate
import com.evrinex.core.analytics.interactor.ContactListAnalytics
import com.evrinex.core.analytics.model.InteractionEvent
import com.evrinex.core.analytics.model.InteractionParam
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.enrollment.model.InviteLink
import com.evrinex.core.torvefen.interactor.AddActivityEvent
import com.evrinex.core.torvefen.interactor.DeleteActivityEvent
import com.evrinex.core.torvefen.interactor.LoadActivityHistory
import com.evrinex.core.torvefen.interactor.LoadContactDetails
import com.evrinex.core.torvefen.model.ActivitiesResponse
import com.evrinex.core.profile.model.Profile
import com.evrinex.data.analytics.model.toAnalyticsParam
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel
import com.evrinex.evrinex.bundleTorveFen.model.EventUI
import db.CommunicationChannel
import db.EventType
import db.toContactUiModel
import db.toEventUi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import contactprofile.InfoType
import contactprofile.ProfileListItem
import contactprofile.ProfileResult
import java.util.LinkedList
import java.util.Locale

/**
 * Holds all screen state in plain fields that are read and written from viewModelScope coroutines
 * and public calls. Results reach the screen through contactState, events and inviteLinkState.
 */
class ContactDetailViewModel(
    private val loadContactDetails: LoadContactDetails,
    private val loadActivityHistory: LoadActivityHistory,
    private val currentProfileManager: CurrentProfileManager,
    private val addActivityEvent: AddActivityEvent,
    private val deleteActivityEvent: DeleteActivityEvent,
    private val baseUrl: String,
    private val contactsListAnalytics: ContactListAnalytics,
    permissionsManager: PermissionsManager,
    private val translationsManager: TranslationsManager
) : ViewModel() {

    /**
     * Set by initContact and replaced on every successful details load or edit. Any member that
     * reads it before initContact throws an uninitialized-property error.
     */
    lateinit var contactData: ContactUIModel
        private set

    fun updateContact(contact: ContactUIModel) {
        // editable is kept from the current contact, not taken from the incoming model, so an
        // edit never changes whether the contact can be edited. contactData must already be set by
        // initContact, or this throws.
        contactData = contact.copy(editable = contactData.editable)
        // Only activity rows embed the contact's avatar and names, so only those are rebuilt with
        // the new values. Every other row is kept as it is.
        items = items.map {
            when (it) {
                is ProfileListItem.ActivityStory ->
                    it.copy(it.event.applyContactUiData())
                is ProfileListItem.EnrollmentEvent ->
                    it.copy(it.event.applyContactUiData())
                else -> it
            }
        }.toMutableList()
        publishItems()
    }

    /**
     * Copies the current contactData avatar, first name and last name into an event, so activity
     * rows show the contact's latest name and picture.
     */
    private fun EventUI.applyContactUiData() = copy(
        userAvatar = contactData.avatar,
        userFirstName = contactData.firstName,
        userLastName = contactData.lastName
    )

    private val mutableContactState: MutableLiveData<ProfileResult> = MutableLiveData()
    val contactState: LiveData<ProfileResult> = mutableContactState

    /**
     * Carries one draft event at a time, fed by drainPendingEvent.
     */
    private val mutableEvents: SingleLiveEvent<EventUI> = SingleLiveEvent()
    val events: LiveData<EventUI> = mutableEvents

    /**
     * Fires only when a freshly loaded contact has an invite link with status "new".
     */
    private val mutableInviteLinkState: SingleLiveEvent<InviteLink> = SingleLiveEvent()
    val inviteLinkState: LiveData<InviteLink> = mutableInviteLinkState

    /**
     * Read once, on first use. Later changes to the current user are not seen by this view model.
     */
    private val currentProfile: Profile? by lazy {
        currentProfileManager.getCurrentUser()
    }
    private val locale: Locale by lazy {
        translationsManager.getParsedLocale()
    }

    /**
     * Each permission is read from PermissionsManager on first access and cached for the view
     * model's lifetime.
     */
    private val canUseEnrollment by lazy { permissionsManager.getCanUseEnrollment() }
    private val canLinkContacts by lazy { permissionsManager.getCanLinkContactsToUser() }
    private val canReadOtherProfile by lazy { permissionsManager.canReadOtherProfile() }

    /**
     * Both flags start false, so enrollment and linking rows stay hidden until a details load
     * succeeds.
     */
    private var contactUiConfig: ContactUIConfig = ContactUIConfig()
    /**
     * Holds the next page reference from the last activity response. It is null when there are no
     * more pages or after a page load has started.
     */
    private var nextUrl: String? = null
    private var loadJob: Job? = null
    /**
     * Draft events waiting to be shown. They are taken from the tail, so the last draft loaded is
     * emitted first.
     */
    private val pendingEvents: LinkedList<EventUI> = LinkedList()
    /**
     * Set when a non-empty draft batch is queued. It makes the drain that empties the queue
     * trigger one reload of the done activities.
     */
    private var pendingActivityLoad: Boolean = false

    /**
     * Activity rows shown under the activity header. The list starts with a single loading
     * placeholder, which a successful first activity load clears.
     */
    private var items: MutableList<ProfileListItem> = mutableListOf(
        ProfileListItem.ActivityInitialLoading
    )

    private fun updateInviteLinkState() {
        contactData.inviteLink?.takeIf { it.status == "new" }?.let {
            mutableInviteLinkState.value = it
        }
    }

    /**
     * Only non-blank values become rows. The last row produced has no divider: with a birthday and
     * an address but no language, the address row is the one without a divider.
     */
    private fun buildContactFields(): List<ProfileListItem.UserAboutValue> {
        val birthdayString =
            contactData.formatBirthday(locale)?.takeIf { it.isNotBlank() }.let { birthday ->
                birthday?.let {
                    ProfileListItem.UserAboutValue(
                        InfoType.BIRTHDAY,
                        it
                    )
                }
            }
        val addressString = contactData.address?.takeIf { it.isNotBlank() }.let { address ->
            address?.let {
                ProfileListItem.UserAboutValue(
                    InfoType.ADDRESS,
                    it
                )
            }
        }
        // The tag is lowercased to form the translation key, so "EN" looks up "language.title.en".
        // A missing translation shows an empty value.
        val langString =
            contactData.languageTag?.lowercase()?.takeIf { it.isNotBlank() }
                ?.let {
                    ProfileListItem.UserAboutValue(
                        InfoType.LANGUAGE,
                        translationsManager.getTranslatedValueByKey(
                            "language.title.$it"
                        ) ?: ""
                    )
                }
        return listOfNotNull(
            birthdayString,
            addressString,
            langString
        ).apply { lastOrNull()?.hasDivider = false }
    }

    private fun buildCommunicationMethods(): MutableList<CommunicationMethodUI> {
        // The digital library entry always comes first, ahead of the contact's own methods.
        val list = mutableListOf(
            CommunicationMethodUI(type = CommunicationChannel.FROM_DIGITAL_LIBRARY)
        )
        contactData.communicationMethods?.let {
            list.addAll(
                it
            )
        }
        // A phone number also gets a call entry placed in front of it
        val phoneIndex = list.indexOfFirst { r -> r.type == CommunicationChannel.PHONE }
        if (phoneIndex != -1) {
            list.add(phoneIndex, list[phoneIndex].copy(type = CommunicationChannel.CALL))
        }
        return list
    }

    /**
     * Refreshes the contact details only and leaves items untouched. The result is posted, so it
     * may reach observers after a value set directly in the meantime.
     */
    private fun loadContactInfo(contactId: String) {
        viewModelScope.launch {
            val result = loadContactDetails(contactId)
            val profileResult = when (result) {
                is ExecutionResult.ApiError -> {
                    ProfileResult.Error(result.modifiedResponse)
                }

                is ExecutionResult.NetworkError -> {
                    ProfileResult.Error(result.errorMessage)
                }

                is ExecutionResult.Success -> {
                    contactUiConfig = contactUiConfig.copy(
                        enrollmentAvailable = canUseEnrollment,
                        linkingAvailable = canLinkContacts
                    )
                    // The editable flag comes from the contact currently shown, not from the
                    // server data.
                    contactData = result.data
                        .toContactUiModel(contactData.editable)
                    updateInviteLinkState()
                    ProfileResult.Success(buildItems())
                }
            }
            mutableContactState.postValue(profileResult)
        }
    }

    /**
     * Both requests run at the same time. The activity result is handled first, then the details
     * result. If both fail, the details error replaces the activity error.
     */
    private fun loadContactAndActivities(contactId: String) {
        viewModelScope.launch {
            val pendingActivity = async { loadActivityHistory(contactId, "done") }
            val pendingDetails = async { loadContactDetails(contactId) }

            // The loader flag is cleared before either request returns. The loading indicator on
            // the activity header is therefore gone in whichever list is published next.
            contactData = contactData.copy(isLoader = false)
            // Captured before awaiting, so the flag is still the one from the arguments when the
            // details result is converted.
            val isContactEditable = contactData.editable
            var profileError: String? = null

            when (val activityResult = pendingActivity.await()) {
                is ExecutionResult.Success -> {
                    // The initial placeholder and any older rows are dropped, so the first page
                    // replaces the feed rather than extending it.
                    items.clear()
                    appendActivities(activityResult.data)
                }
                is ExecutionResult.ApiError -> {
                    profileError = activityResult.modifiedResponse
                }
                is ExecutionResult.NetworkError -> {
                    profileError = activityResult.errorMessage
                }
            }

            when (val detailsResult = pendingDetails.await()) {
                is ExecutionResult.Success -> {
                    contactUiConfig = contactUiConfig.copy(
                        enrollmentAvailable = canUseEnrollment,
                        linkingAvailable = canLinkContacts
                    )
                    contactData = detailsResult.data.toContactUiModel(isContactEditable)
                }
                is ExecutionResult.ApiError -> {
                    profileError = detailsResult.modifiedResponse
                }
                is ExecutionResult.NetworkError -> {
                    profileError = detailsResult.errorMessage
                }
            }

            when {
                // On an error, the rebuilt list is still published together with the message.
                // After a failed activity request, that list keeps the earlier rows, including the
                // initial placeholder.
                profileError != null -> publishError(profileError)
                else -> {
                    updateInviteLinkState()
                    publishItems()
                }
            }
        }
    }

    /**
     * Reloads the first page of done activities, replacing all activity rows. The contact id is
     * captured before the coroutine starts.
     */
    private fun loadDoneActivities() {
        val cid = contactData.id
        viewModelScope.launch {
            val profileResult = when (val result = loadActivityHistory(cid, "done")) {
                is ExecutionResult.Success -> {
                    items.clear()
                    appendActivities(result.data)
                    ProfileResult.Success(buildItems())
                }

                is ExecutionResult.ApiError -> {
                    ProfileResult.Error(result.modifiedResponse)
                }

                is ExecutionResult.NetworkError -> {
                    ProfileResult.Error(result.errorMessage)
                }
            }
            mutableContactState.postValue(profileResult)
        }
    }

    private fun buildItems(): MutableList<ProfileListItem> {
        val list = mutableListOf<ProfileListItem>()
        list.add(ProfileListItem.UserHeader(contactData))
        list.add(ProfileListItem.CommunicationMethods(buildCommunicationMethods()))

        // A contact already linked to a user offers View Profile, given permission; otherwise
        // Link Profile is offered only when no user is linked and linking is allowed.
        if (contactData.relatedUserId != null) {
            // A contact that already has a related user gets View Profile only with read
            // permission; otherwise no profile action is added.
            if (canReadOtherProfile) {
                list.add(ProfileListItem.ViewProfile)
            }
        } else {
            val relatedUserId = contactData.relatedUserId
            if (relatedUserId == null) {
                if (contactUiConfig.linkingAvailable) {
                    list.add(ProfileListItem.LinkProfile)
                }
            }
        }

        list.add(ProfileListItem.Divider)

        // A contact not linked to a user can be invited; the row shows its link once there is one.
        if (contactData.relatedUserId == null && contactUiConfig.enrollmentAvailable) {
            list.add(ProfileListItem.UserInviteLink(contactData))
        }

        contactData.relatedTodo?.let {
            it.syncedId = System.currentTimeMillis()
            list.add(ProfileListItem.ContactTodo(it))
        }

        list.add(ProfileListItem.UserAboutHeader(contactData))
        list.addAll(buildContactFields())

        list.add(ProfileListItem.Divider)

        list.add(ProfileListItem.ActivityHeader(contactData.isLoader))
        list.addAll(items)
        return list
    }

    /**
     * Merges the new activities after the current rows through a set. A row equal to one already
     * present is dropped, and insertion order is kept.
     */
    private fun appendActivities(activityResponse: ActivitiesResponse) {
        val newList = items.toMutableSet()
        val mapEvents = activityResponse.activities.map { event ->
            event.toEventUi(baseUrl, currentProfile?.avatar).let { eventUi ->
                if (eventUi.isEnrollmentLinkSentOrCompleted()) {
                    ProfileListItem.EnrollmentEvent(eventUi)
                } else {
                    ProfileListItem.ActivityStory(eventUi)
                }
            }
        }
        newList.addAll(mapEvents)
        items = newList.toMutableList()
        nextUrl = activityResponse.nextUrl
        // A trailing loader row is added only when there are rows and a non-blank next page.
        // loadActivity removes it before appending the next page.
        if (items.isNotEmpty() && !nextUrl.isNullOrBlank()) {
            items.add(ProfileListItem.ActivityLoader)
        }
    }

    /**
     * Blank messages are ignored without a request. On success, the new story goes to the top of
     * the activity rows, and its position in the full list is returned with the result.
     */
    fun sendMessage(message: String) {
        val contactId = contactData.id
        if (message.isBlank()) return
        viewModelScope.launch {
            val profileResult = when (val result = addActivityEvent(contactId, message)) {
                is ExecutionResult.Success -> {
                    val listItem = ProfileListItem.ActivityStory(
                        result.data.toEventUi(baseUrl, currentProfile?.avatar)
                    )
                    items.add(0, listItem)
                    val list = buildItems()
                    ProfileResult.Success(
                        list,
                        list.indexOf(listItem)
                    )
                }

                is ExecutionResult.ApiError -> {
                    ProfileResult.Error(result.modifiedResponse)
                }

                is ExecutionResult.NetworkError -> {
                    ProfileResult.Error(result.errorMessage)
                }
            }
            mutableContactState.postValue(profileResult)
        }
    }

    /**
     * A second call while a draft load is still running does nothing. A failed or empty result is
     * ignored silently, as are drafts other than library items and messages.
     */
    fun loadDraftActivities() {
        val cid = contactData.id
        if (loadJob?.isActive == true) return
        loadJob = viewModelScope.launch {
            val response = loadActivityHistory(cid, "draft")
            (response as? ExecutionResult.Success)
                ?.data
                ?.activities
                ?.map {
                    it.toEventUi(baseUrl, currentProfile?.avatar)
                }?.filter {
                    it.type == EventType.DL_ITEM || it.type == EventType.MESSAGE
                }
                ?.apply {
                    if (isNotEmpty()) {
                        // A new batch replaces any drafts not yet shown, and the first of them is
                        // emitted straight away.
                        pendingEvents.clear()
                        pendingEvents.addAll(this)
                        pendingActivityLoad = true
                        drainPendingEvent()
                    }
                }
        }
    }

    /**
     * Entry point that must run before any other call. It marks the contact as loading, publishes
     * it at once, then starts the full load.
     */
    fun initContact(contactArgs: Bundle?) {
        contactData = readContactArgument(contactArgs).copy(isLoader = true)
        publishItems()
        loadContactAndActivities(contactData.id)
    }

    /**
     * Uses the stored next-page reference as the request argument. nextUrl is cleared once the
     * request returns, so after a failed page no further page can load until a reload sets it
     * again.
     */
    fun loadActivity() {
        val id = nextUrl ?: return
        viewModelScope.launch {
            val result = loadActivityHistory(id)
            // The loader row is removed whatever the outcome.
            removeLoadingItem()
            nextUrl = null
            when (result) {
                is ExecutionResult.Success -> {
                    appendActivities(result.data)
                    publishItems()
                }

                is ExecutionResult.ApiError -> {
                    publishError(result.modifiedResponse)
                }

                is ExecutionResult.NetworkError -> {
                    publishError(result.errorMessage)
                }
            }
        }
    }

    /**
     * The digital library entry sends no event. A call is logged with the phone channel's type, so
     * calling and opening the phone entry report the same transport.
     */
    fun openContactChannel(method: CommunicationChannel) {
        if (method == CommunicationChannel.FROM_DIGITAL_LIBRARY) return
        val type = if (method == CommunicationChannel.CALL) {
            CommunicationChannel.PHONE.type
        } else {
            method.type
        }
        viewModelScope.launch {
            contactsListAnalytics.logContactsEvent(
                InteractionEvent.OPEN_CONTACT_CHANNEL,
                bundleOf(InteractionParam.TRANSPORT_TYPE.toAnalyticsParam() to type)
            )
        }
    }

    /**
     * Deletes a draft and then shows the next pending one, whether or not the delete succeeded. A
     * null id does nothing.
     */
    fun deleteActivity(id: String?) {
        if (id != null) {
            viewModelScope.launch {
                deleteActivityEvent(id)
                drainPendingEvent()
            }
        }
    }

    /**
     * Removes an activity through the same delete use case. On success, only the first story row
     * with that id is removed before the list is rebuilt.
     */
    fun deleteContact(id: String?) {
        if (id != null) {
            viewModelScope.launch {
                val result = deleteActivityEvent(id).let {
                    when (it) {
                        is ExecutionResult.Success -> {
                            removeActivityItem(id)
                            ProfileResult.Success(buildItems())
                        }

                        is ExecutionResult.ApiError -> {
                            ProfileResult.Error(it.modifiedResponse)
                        }

                        is ExecutionResult.NetworkError -> {
                            ProfileResult.Error(it.errorMessage)
                        }
                    }
                }
                mutableContactState.postValue(result)
            }
        }
    }

    fun refreshItems() {
        // Enrollment rows and the stored invite link are both cleared, so the invite row renders
        // with no link.
        items.removeAll { r -> r is ProfileListItem.EnrollmentEvent }
        // Called on the main thread, so the list is set at once: a posted value would land after a
        // load that finished meanwhile and put back the list from before it.
        contactData = contactData.copy(inviteLink = null, linkValidUntil = null)
        publishItems()
    }

    /**
     * expireAt is parsed with a numeric zone offset. A null expireAt leaves linkValidUntil null.
     */
    fun applyInviteLink(link: InviteLink) {
        contactData = contactData.copy(
            inviteLink = link,
            linkValidUntil = link.expireAt?.parseDate(
                "yyyy-MM-dd'T'HH:mm:ssZ"
            )
        )
        publishItems()
    }

    /**
     * Does the same as applyInviteLink, then reloads the done activities so that rows created by
     * the link appear. That reload replaces the activity rows.
     */
    fun applyInviteLinkAndLoad(link: InviteLink) {
        contactData = contactData.copy(
            inviteLink = link,
            linkValidUntil = link.expireAt?.parseDate(
                "yyyy-MM-dd'T'HH:mm:ssZ"
            )
        )
        publishItems()
        loadDoneActivities()
    }

    /**
     * A partial load refreshes details only. A full load also replaces the activity rows.
     */
    fun loadContact(isFullLoad: Boolean = false) {
        val contactId = contactData.id
        if (isFullLoad) {
            loadContactAndActivities(contactId)
        } else {
            loadContactInfo(contactId)
        }
    }

    /**
     * API 33 and later use the typed getParcelable; older versions read the value and cast it. A
     * missing bundle, missing key or other type throws.
     */
    private fun readContactArgument(args: Bundle?): ContactUIModel {
        return args?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("contact_extra", ContactUIModel::class.java)
            } else {
                it.getParcelable<Parcelable>("contact_extra") as? ContactUIModel
            }
        } ?: throw UnsupportedOperationException("Should pass contact data")
    }

    /**
     * Only a loader row at the very end is removed.
     */
    private fun removeLoadingItem() {
        if (items.lastOrNull() is ProfileListItem.ActivityLoader) {
            items.removeAt(items.indices.last)
        }
    }

    private fun removeActivityItem(id: String) {
        val index = items.indexOfFirst {
            (it is ProfileListItem.ActivityStory) && (it.event.id == id)
        }
        if (index != -1) {
            items.removeAt(index)
        }
    }

    /**
     * Sets the value synchronously, so it must run on the main thread. That holds on
     * viewModelScope, which uses the main dispatcher.
     */
    private fun publishItems() {
        mutableContactState.value = ProfileResult.Success(buildItems())
    }

    /**
     * The error result carries the rebuilt list, so the screen can keep showing rows next to the
     * message.
     */
    private fun publishError(message: String?) {
        mutableContactState.value = ProfileResult.Error(message, buildItems())
    }

    // Shows the next pending draft event; once none are left, reloads the done activities
    fun drainPendingEvent() {
        pendingEvents.pollLast()?.let {
            mutableEvents.value = it
        } ?: if (pendingActivityLoad) {
            pendingActivityLoad = false
            loadDoneActivities()
        } else Unit
    }

    /**
     * Holds the feature flags copied from permissions after a successful details load. buildItems
     * reads them to decide whether to add the invite row and Link Profile.
     */
    private data class ContactUIConfig(
        val enrollmentAvailable: Boolean = false,
        val linkingAvailable: Boolean = false
    )

}
