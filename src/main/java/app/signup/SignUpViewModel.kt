/*
 * Drives a sign-up step: accepting the rules and then sending the e-mail consent, making sure
 * configuration matches the user's language, and loading navigation items. Each public method
 * launches a coroutine in viewModelScope and reports through postValue, so the caller gets back a
 * Job and the result arrives later. Outcomes go to stateData as SignUpState values, while
 * navigationData fires only when navigation items load. Failures are mapped the same way
 * everywhere: an ApiError carries modifiedResponse and a NetworkError carries errorMessage.
 */
package app.signup

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.config.usecase.GetConfigurationUseCase
import com.evrinex.core.navigation.interactor.GetNavigationItems
import com.evrinex.core.signup.iteractor.SignUpInteractors
import com.evrinex.core.user.model.User
import com.evrinex.data.translate.manager.utils.TranslationsUtil
import com.evrinex.data.user.manager.UserDataManager
import kotlinx.coroutines.launch

class SignUpViewModel(
    private val interactors: SignUpInteractors,
    private val userManager: UserDataManager,
    private val getNavigationItems: GetNavigationItems,
    private val getConfiguration: GetConfigurationUseCase
) : BaseViewModel() {

    val stateData = SingleLiveEvent<SignUpState>()
    val navigationData = SingleLiveEvent<Unit>()

    // Sent as the e-mail consent once the rules have been accepted
    var rulesAccepted = false

    /**
     * rulesAccepted is read only after the accept call succeeds, so it must be set first; a null
     * currentUser yields the fixed error and no consent is sent.
     */
    fun acceptRules() = viewModelScope.launch {
        stateData.postValue(when (val result = interactors.acceptRules()) {
            is ExecutionResult.Success -> {
                userManager.currentUser?.let {
                    it.isRulesAgreed = true
                    userManager.updateUserVerification(it)
                    // Starts a separate coroutine without waiting, so Accepted is posted first and
                    // a consent failure can later follow it with an Error on the same stateData.
                    collectEmailConsent(rulesAccepted)
                    SignUpState.Accepted
                } ?: SignUpState.Error("Oops, something went wrong")
            }
            is ExecutionResult.ApiError -> SignUpState.Error(result.modifiedResponse)
            is ExecutionResult.NetworkError -> SignUpState.Error(result.errorMessage)
        })
    }

    private fun collectEmailConsent(collectEmailConsent: Boolean) = viewModelScope.launch {
        when (val result = interactors.collectEmailConsent(collectEmailConsent)) {
            is ExecutionResult.Success -> {} // nothing to do here
            is ExecutionResult.ApiError -> stateData.postValue(SignUpState.Error(result.modifiedResponse))
            is ExecutionResult.NetworkError -> stateData.postValue(SignUpState.Error(result.errorMessage))
        }
    }

    fun checkUserLanguage() = viewModelScope.launch {
        val userDataManager = userManager.currentUser
        if (userDataManager == null) {
            stateData.postValue(SignUpState.Error("Oops, something went wrong"))
        } else if (userDataManager.languageCode != TranslationsUtil.deviceLocale) {
            fetchConfigForLanguage(userDataManager)
        } else
            stateData.postValue(SignUpState.UserFetched(userDataManager))
    }

    private fun fetchConfigForLanguage(user: User) = viewModelScope.launch {
        // A null languageCode falls back to "en"; on success the same user object passed in is
        // posted, not a reloaded copy.
        stateData.postValue(when (val result =
            getConfiguration.execute(user.languageCode ?: "en", true)
        ) {
            is ExecutionResult.Success -> SignUpState.UserFetched(user)
            is ExecutionResult.ApiError -> SignUpState.Error(result.modifiedResponse)
            is ExecutionResult.NetworkError -> SignUpState.Error(result.errorMessage)
        })
    }

    fun loadNavigation() = viewModelScope.launch {
        when (val result = getNavigationItems(true)) {
            is ExecutionResult.Success -> navigationData.call()
            is ExecutionResult.ApiError -> stateData.postValue(SignUpState.Error(result.modifiedResponse))
            is ExecutionResult.NetworkError -> stateData.postValue(SignUpState.Error(result.errorMessage))
        }
    }
}
