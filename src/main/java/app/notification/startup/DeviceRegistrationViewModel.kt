/*
 * Runs startup work when the view model is created, and each task runs in its own coroutine so
 * they proceed independently. The tasks are registering the device for push messages, loading the
 * notification config and checking whether a password reset is required. Results reach the screen
 * through two single-fire events. resetEvents carries the reset flag, and refreshEvents fires
 * after a successful profile sync. launchDeviceRegistration and launchProfileSync are public, so
 * the screen can run them again.
 */
package app.notification.startup

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.DeepLinkHandler
import app.deeplink.SingleLiveEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.device.interactor.RegisterDevice
import com.evrinex.core.device.model.DeviceData
import com.evrinex.core.firebase.intercator.DeleteFirebaseTokenUseCase
import com.evrinex.core.firebase.intercator.GetDeviceToken
import com.evrinex.core.profile.interactor.ProfileInteractors
import com.evrinex.core.settings.usecase.GetNotificationConfig
import com.evrinex.core.tscentral.GetRequiresReset
import com.evrinex.data.common.cache.DBCleaner
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.data.translate.manager.TranslationsManager
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DeviceRegistrationViewModel(
    private val notificationUtils: DeepLinkHandler,
    private val registerDevice: RegisterDevice,
    private val getDeviceToken: GetDeviceToken,
    private val profileInteractors: ProfileInteractors,
    private val translationsManager: TranslationsManager,
    private val analytics: FirebaseAnalytics,
    private val getRequiresReset: GetRequiresReset,
    private val deleteFirebaseTokenUseCase: DeleteFirebaseTokenUseCase,
    private val dbCleaner: DBCleaner,
    private val getNotificationConfig: GetNotificationConfig,
    private val currentProfileManager: CurrentProfileManager
) : BaseViewModel() {

    /**
     * Set only when the reset check succeeds; on any other result no event is sent.
     */
    val resetEvents = SingleLiveEvent<Boolean>()

    init {
        launchDeviceRegistration()
        launchNotificationConfigLoad()
        launchResetCheck()
    }

    /**
     * Tells the screen whether the user must reset the password before going on.
     */
    private fun launchResetCheck() = viewModelScope.launch {
        (getRequiresReset() as? ExecutionResult.Success)?.let { resetEvents.value = it.data }
    }

    /**
     * Declared after the init block, so it is initialized only after the three startup launches
     * have begun; none of them uses it.
     */
    val refreshEvents = SingleLiveEvent<Unit>()

    private fun launchNotificationConfigLoad() = viewModelScope.launch {
        getNotificationConfig()
    }

    fun launchDeviceRegistration() = viewModelScope.launch {
        if (notificationUtils.isNotificationsEnabled) {
            // Calling async and then await at once behaves like a direct call: the coroutine
            // suspends until the token is available.
            val token = async { getDeviceToken.execute() }.await()

            val deviceData = DeviceData("3.17.0", token)
            when (registerDevice.execute(deviceData)) {
                is ExecutionResult.Success -> {
                    // A null token returns from the coroutine here, leaving isNeedToUpdateFirebase
                    // unchanged even though registration succeeded.
                    notificationUtils.saveFirebaseToken(deviceData.firebaseToken ?: return@launch)
                    notificationUtils.isNeedToUpdateFirebase = false
                }

                else -> {
                    // Any non-success result sets the flag, so a later check can tell that
                    // registration did not go through.
                    notificationUtils.isNeedToUpdateFirebase = true
                }
            }
        }
    }

    fun launchProfileSync() = viewModelScope.launch {
        when (val executionResult =
            profileInteractors.getMyProfile.invoke(translationsManager.locale)) {
            is ExecutionResult.Success -> {
                val profile = executionResult.data
                // Only a regionCode attribute whose value is a String is saved; a missing
                // attribute or a null or non-String value skips the save and the sync carries on.
                profile.userDataAttributes?.find { it.name == "regionCode" }?.value?.let {
                    currentProfileManager.saveUserRegion(it as? String ?: return@let)
                }
                analytics.setUserId(profile.trackId)
                analytics.setUserProperty("marker", profile.trackId)
                // Fires only after the region and analytics IDs are set, so observers that refresh
                // see the updated state.
                refreshEvents.call()
            }

            is ExecutionResult.ApiError, is ExecutionResult.NetworkError -> {}
        }
    }
}
