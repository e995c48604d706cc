/*
 * Loads a profile by id in the translation locale and publishes its loading, success or error
 * state. It caches the last loaded profile in profileObject, which the other calls read as shared
 * state. refreshCommunicationMethods turns that profile's channels into UI options, or falls back
 * to a conversation for its hydraId. updateAvatarArgs derives avatar display data from it, and the
 * update methods replace its fields on a copy. loadProfile must succeed before those calls have a
 * profile to act on; until then they publish nothing or values built from nulls.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import com.evrinex.core.chat.interactor.GetOrCreateConversation
import com.evrinex.core.chat.model.Conversation
import com.evrinex.core.chat.model.ConversationBody
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.torvefen.interactor.CreateContactLink
import com.evrinex.core.torvefen.model.Contact
import com.evrinex.core.profile.interactor.ProfileInteractors
import com.evrinex.core.profile.model.Profile
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.user.manager.UserDataManager
import com.evrinex.evrinex.bundleTorveFen.model.CommunicationMethodUI
import com.evrinex.evrinex.core.profile.model.AvatarArgs
import db.CommunicationChannel
import db.toUiModel
import kotlinx.coroutines.launch
import app.common.state.UiState

class ProfileViewModel(
    private val profileInteractors: ProfileInteractors,
    private val getOrCreateConversation: GetOrCreateConversation,
    private val currentProfileManager: CurrentProfileManager,
    private val userDataManager: UserDataManager,
    private val translationsManager: TranslationsManager,
    private val createContactLink: CreateContactLink
) : BaseViewModel() {

    private val conversationLiveData = SingleLiveEvent<UiState<Contact>>()
    val conversation: LiveData<UiState<Contact>> = conversationLiveData

    val profile: MutableLiveData<UiState<Profile>> = MutableLiveData()
    /**
     * Id of the last requested profile, set at the start of loadProfile before the result arrives;
     * linkContact sends it, so before any loadProfile call it sends 0.
     */
    private var profileId: Long = 0
    var profileObject: Profile? = null
        private set

    val conversationResult = SingleLiveEvent<UiState<Conversation>>()
    val avatarArgs = SingleLiveEvent<AvatarArgs>()

    val communicationOptions = SingleLiveEvent<Unit>()
    val communicationMethods = SingleLiveEvent<List<CommunicationMethodUI>>()

    private val loadingState = SingleLiveEvent<UiState<Any>>()

    /**
     * Resolved once on first access and then kept for the life of this object; prefers the current
     * profile manager's user and falls back to the user data manager.
     */
    private val currentUserId: Long? by lazy {
        resolveCurrentUserId()
    }

    private fun resolveCurrentUserId(): Long? =
        currentProfileManager.getCurrentUser()?.id
            ?: userDataManager.currentUser?.id

    /**
     * Publishes Loading, then maps the contact-link result for profileId into Success with the
     * contact or Error with the API or network message.
     */
    fun linkContact() {
        viewModelScope.launch {
            conversationLiveData.value = UiState.Loading
            val result = createContactLink(profileId)
            conversationLiveData.value = when (result) {
                is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
                is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
                is ExecutionResult.Success -> UiState.Success(result.data)
            }
        }
    }

    /**
     * Loads the current user's own profile, which replaces profileId and profileObject; does
     * nothing when no user id can be resolved.
     */
    fun openConversation() = viewModelScope.launch {
        getCurrentUserId()?.let { userId ->
            loadProfile(userId)
        }
    }

    /**
     * Returns without publishing when no profile is cached or it has no hydraId; otherwise gets or
     * creates a conversation with that single id.
     */
    private fun createConversation() = viewModelScope.launch {
        val profile = profileObject ?: return@launch
        val hydraId = profile.hydraId ?: return@launch
        val result = getOrCreateConversation.execute(ConversationBody(listOf(hydraId)))
        conversationResult.value = when (result) {
            is ExecutionResult.Success -> UiState.Success(result.data)
            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
        }
    }

    fun loadProfile(id: Long) = viewModelScope.launch {
        profileId = id
        profile.value = UiState.Loading
        // profileObject is replaced only on success, so a failed reload keeps the previous profile
        // for the other calls.
        profile.value = when (val result = profileInteractors.getProfileById(id, getLocale())) {
            is ExecutionResult.Success -> {
                profileObject = result.data
                UiState.Success(result.data)
            }

            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
        }
    }

    /**
     * With refresh the screen is only signalled to show its options; otherwise a cached profile
     * with channels yields the built list, and one with none (or no profile) goes to
     * createConversation.
     */
    fun refreshCommunicationMethods(refresh: Boolean) {
        if (refresh) {
            communicationOptions.call()
        } else if (!profileObject?.getCommunicationMethods().isNullOrEmpty()) {
            buildCommunicationMethods()
        } else {
            createConversation()
        }
    }

    private fun buildCommunicationMethods() {
        // Channels whose UI conversion returns null are dropped, and a missing profile gives an
        // empty list.
        val options = profileObject?.getCommunicationMethods()
            ?.mapNotNull { it.toUiModel() }
            ?.toMutableList() ?: mutableListOf()

        // A phone entry also gets a call option placed in front of it
        val phoneIndex = options.indexOfFirst { it.type == CommunicationChannel.PHONE }
        // Example: options [EMAIL, PHONE] become [EMAIL, CALL, PHONE], the CALL copy carrying the
        // phone's data; only the first PHONE entry gets one.
        if (phoneIndex != -1) {
            val phone = options[phoneIndex]
            options.add(phoneIndex, phone.copy(type = CommunicationChannel.CALL))
        }


        // Internal chat goes first whenever a conversation URL is non-blank, so the example above
        // becomes [INTERNAL_CHAT, EMAIL, CALL, PHONE]; its data is the hydraId, which may be null.
        if (profileObject?.conversationUrl.isNullOrBlank().not()) {
            val option = CommunicationMethodUI(
                type = CommunicationChannel.INTERNAL_CHAT,
                data = profileObject?.hydraId
            )
            options.add(0, option)
        }

        communicationMethods.value = options
    }

    fun updateAvatarArgs() {
        // isMyProfile is true when the resolved current user id equals the cached profile's id.
        avatarArgs.value = AvatarArgs(
            avatarUrl = profileObject?.avatar,
            fullName = profileObject?.fullName,
            isMyProfile = getCurrentUserId() == profileObject?.id
        )
    }

    fun updateAvatar(avatarUrl: String) {
        // Each of these updates changes nothing while no profile is cached, since copy runs only
        // on a non-null profileObject.
        profileObject = profileObject?.copy(avatar = avatarUrl)
    }

    fun updateContact(contact: Contact?) {
        profileObject = profileObject?.copy(relatedContactCard = contact)
    }

    fun updateCover(cover: String) {
        profileObject = profileObject?.copy(cover = cover)
    }

    /**
     * Unlike the field updates, this sets the cached profile even when none was loaded; profileId
     * is left unchanged.
     */
    fun updateProfile(profile: Profile) {
        profileObject = profile
    }

    @JvmName("currentUserIdOrNull")
    private fun getCurrentUserId(): Long? = currentUserId

    private fun getLocale(): String {
        return translationsManager.locale
    }
}
