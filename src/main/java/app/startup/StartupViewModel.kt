/*
 * Drives app startup: loadConfiguration fetches the configuration for the stored or device locale
 * and notes whether its navigation version differs from the cached one. updateCatalogues then
 * refreshes the translation catalogues and, on success, checks the configured Android minimum
 * version, either flagging a forced update or moving on to refreshUser. refreshUser reuses a valid
 * cached user or refetches details, and routeUser turns the user's flags into one of the one-shot
 * navigation events. Because updateCatalogues reads configurationLiveData, it depends on
 * loadConfiguration having posted a configuration first. Failures reach observers as strings
 * through errorLiveData.
 */
package app.startup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import app.deeplink.VersionComparator
import com.evrinex.core.auth.defaultAuth.interactor.DefaultSignIn
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.config.model.Configuration
import com.evrinex.core.config.usecase.GetConfigurationUseCase
import com.evrinex.core.language.interactor.GetLanguages
import com.evrinex.core.navigation.interactor.GetNavigationItems
import com.evrinex.core.translate.usecase.UpdateCataloguesCacheUseCase
import com.evrinex.core.user.interactor.GetMyDetailsUseCase
import com.evrinex.core.user.model.User
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.data.translate.manager.utils.TranslationsUtil
import com.evrinex.data.user.manager.UserDataManager
import kotlinx.coroutines.launch

class StartupViewModel(
    private val getConfiguration: GetConfigurationUseCase,
    private val updateCataloguesCache: UpdateCataloguesCacheUseCase,
    private val sendAuthRequest: DefaultSignIn,
    private val getMyDetails: GetMyDetailsUseCase,
    private val userManager: UserDataManager,
    private val getNavigationItems: GetNavigationItems,
    private val configurationManager: ConfigurationsManager,
    private val getLanguages: GetLanguages,
    private val translationsManager: TranslationsManager
) : BaseViewModel() {

    private var navigationItems: ArrayList<Any> = arrayListOf()

    val configurationLiveData = MutableLiveData<Configuration>()
    val userLiveData = MutableLiveData<User>()
    val forceUpdateLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String>()
    val signInRequiredEvent = SingleLiveEvent<Unit>()
    val homeEvent = SingleLiveEvent<Unit>()
    val activationRequiredEvent = SingleLiveEvent<Unit>()
    val rulesRequiredEvent = SingleLiveEvent<Unit>()

    // Set when the fetched configuration carries a different navigation version than the cached one
    private var navigationChanged: Boolean = false

    fun loadConfiguration() = viewModelScope.launch {

        // Read before the fetch so the comparison below sees the previously cached version; a null
        // cached version against any non-null fetched version also counts as changed.
        val oldVersion = configurationManager.configuration?.config?.navigationVersion
        navigationItems = arrayListOf()
        val locale = resolveLocale()
        when (val result = getConfiguration.execute(locale)) {
            is ExecutionResult.Success -> {
                // The flag is set only here and cleared in loadNavigation after the items reload,
                // so any routeUser call in between takes the navigation branch.
                if(oldVersion != result.data.config.navigationVersion) navigationChanged = true
                configurationLiveData.value = result.data
            }
            is ExecutionResult.ApiError -> errorLiveData.value = result.modifiedResponse
            is ExecutionResult.NetworkError -> errorLiveData.value =
                result.errorMessage
        }
    }

    /**
     * When isNewerVersion returns true for the configured minimum against "3.17.0",
     * forceUpdateLiveData is set and the user is not refreshed; otherwise startup continues with
     * refreshUser.
     */
    private fun checkAppVersion(minimumVersion: String?) {
        val versionGreater = VersionComparator.isNewerVersion(minimumVersion, "3.17.0")
        if (!versionGreater) {
            refreshUser()
        } else {
            forceUpdateLiveData.value = true
        }
    }

    /**
     * Prefers the locale held by translationsManager and falls back to the device locale when none
     * is set.
     */
    private fun resolveLocale():String {
        return translationsManager.localeOrNull ?: TranslationsUtil.deviceLocale
    }

    /**
     * On success the catalogue is reset and the version check uses the minimum version from the
     * configuration posted by loadConfiguration, which is null if none was posted yet. On an API
     * error the catalogue is still reset but the flow stops at the error; a network error only
     * reports the message.
     */
    fun updateCatalogues(langCodes: List<String>) = viewModelScope.launch {
        when (val res = updateCataloguesCache.execute(langCodes)) {
            is ExecutionResult.Success -> {
                val config = configurationLiveData.value
                translationsManager.resetCatalogue()
                checkAppVersion(minimumVersion = config?.config?.parameters?.androidMinVersion?.value)
            }
            is ExecutionResult.ApiError -> {
                translationsManager.resetCatalogue()
                errorLiveData.value = res.modifiedResponse
            }
            is ExecutionResult.NetworkError -> errorLiveData.value =
                res.errorMessage
        }
    }

    fun refreshUser() = viewModelScope.launch {
        // A user that was never cached must sign in, and no network call is made.
        if (!userManager.isCached) {
            signInRequiredEvent.call()
            return@launch
        }
        // An unexpired cached user is routed at once without refetching; if currentUser is null,
        // control falls through to fetching details.
        if (!userManager.isExpired) {
            userManager.currentUser?.let { user ->
                userLiveData.value = user
                routeUser(user)
                return@launch
            }
        }

        // Any failure here sends the user to sign-in rather than posting an error.
        when (val res = getMyDetails.execute()) {
            is ExecutionResult.Success ->
                res.data.refreshToken?.let { refreshToken ->
                    val auth = Auth(refreshToken, "refresh_token")
                    if (signIn(auth) == null) routeUser(res.data)
                } ?: routeUser(res.data)
            is ExecutionResult.ApiError -> signInRequiredEvent.call()
            is ExecutionResult.NetworkError -> signInRequiredEvent.call()
        }
    }

    /**
     * A successful sign-in publishes and routes the returned user; on failure the message is
     * posted before sign-in is requested, so observers get both.
     */
    fun signIn(authBody: Auth) = viewModelScope.launch {
        when (val res = sendAuthRequest.execute(authBody)) {
            is ExecutionResult.Success -> {
                userLiveData.value = res.data
                routeUser(res.data)
            }
            is ExecutionResult.ApiError -> {
                errorLiveData.value = res.modifiedResponse
                signInRequiredEvent.call()
            }
            is ExecutionResult.NetworkError -> {
                errorLiveData.value = res.errorMessage
                signInRequiredEvent.call()
            }
        }
    }

    private fun loadLanguages() = viewModelScope.launch {
        getLanguages.invoke()
    }

    /**
     * All three flags true goes home, or first reloads navigation if its version changed;
     * activated and verified but rules not agreed raises rulesRequiredEvent; anything else, for
     * example activated but unverified email, raises activationRequiredEvent. Languages load in
     * the background on every call.
     */
    private fun routeUser(user:User){
        loadLanguages()
        if (user.isActivated && user.isEmailVerified && user.isRulesAgreed) {
            if (navigationChanged) {
                loadNavigation(user)
            } else {
                homeEvent.call()
            }
        } else if (user.isActivated && user.isEmailVerified) {
            if (user.isActivated && user.isEmailVerified && !user.isRulesAgreed) {
                rulesRequiredEvent.call()
            }
        } else {
            activationRequiredEvent.call()
        }
    }

    /**
     * Does nothing if no configuration was posted. After a successful reload the flag is cleared
     * and the version stored before routeUser runs again, so that second pass reaches homeEvent
     * instead of looping; a failure raises no event, only the error.
     */
    private fun loadNavigation(user:User) = viewModelScope.launch{
        configurationLiveData.value?.config?.navigationVersion?.let{navigationVersion->
            when (val res = getNavigationItems.invoke(true)) {
                is ExecutionResult.Success -> {
                    navigationChanged = false
                    configurationManager.updateNavigationVersion(navigationVersion)
                    routeUser(user)
                }
                is ExecutionResult.ApiError -> errorLiveData.value = res.modifiedResponse
                is ExecutionResult.NetworkError -> errorLiveData.value = res.errorMessage
            }
        }

    }
}
