/*
 * Signs a user in with credentials or an SSO link and turns the result into one of several
 * one-shot events carrying the access token or an error text. Both entry points launch on
 * viewModelScope and pass their ExecutionResult to handleSignInResult, which posts failures to the
 * error event and hands a user to handleUser. handleUser sets the locale, starts a language fetch
 * and picks the ready, rules or not-activated event from the user's flags. A fully eligible user
 * first triggers a navigation fetch, and navigationLoaded lets the repeat call post the ready
 * event.
 */
package app.signup

import androidx.lifecycle.viewModelScope

import app.base.BaseViewModel
import app.deeplink.SingleLiveEvent

import com.evrinex.core.auth.defaultAuth.interactor.DefaultSignIn
import com.evrinex.core.auth.defaultAuth.model.Auth
import com.evrinex.core.auth.ssoAuth.interactor.SSOLinkSignIn
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.language.interactor.GetLanguages
import com.evrinex.core.navigation.interactor.GetNavigationItems
import com.evrinex.core.user.model.User
import com.evrinex.data.translate.manager.TranslationsManager

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SignInViewModel(
    private val defaultSignIn: DefaultSignIn,
    private val ssoLinkSignIn: SSOLinkSignIn,
    private val translationsManager: TranslationsManager,
    private val getNavigationItems: GetNavigationItems,
    private val getLanguages: GetLanguages,
): BaseViewModel() {

    /**
     * Receives the access token only once the user is activated, verified, has agreed to the rules
     * and navigation items are loaded.
     */
    private val readyLiveData = SingleLiveEvent<String>()
    /**
     * Stays true for the life of this view model, so later sign-ins skip the navigation fetch.
     */
    private var navigationLoaded = false

    private val notActivatedLiveData = SingleLiveEvent<String>()
    private val rulesLiveData = SingleLiveEvent<String>()
    private val errorLiveData = SingleLiveEvent<String>()
    private val signInLiveData = SingleLiveEvent<String>()

    private var loading = true

    private fun loadNavigation(user: User): Job {
        return viewModelScope.launch {
            // On success the flag is set before handleUser runs again, so that second pass posts
            // ready instead of launching another fetch. setLocale and loadLanguages therefore run
            // twice. On either error, ready is never posted.
            when(val result = getNavigationItems(true)) {
                is ExecutionResult.Success -> {
                    setNavigationLoaded(true)

                    handleUser(user)
                }
                is ExecutionResult.ApiError -> {
                    errorLiveData.postValue(result.modifiedResponse)
                }
                is ExecutionResult.NetworkError -> {
                    errorLiveData.postValue(result.errorMessage)
                }
            }
        }
    }

    private fun handleUser(user: User) {
        loading = true

        translationsManager.setLocale(user.languageCode)

        loadLanguages()

        // Example: activated and verified but rules not agreed posts to rules. Not activated, or
        // not verified, posts to not-activated whatever the rules flag is.
        if (user.isActivated && user.isEmailVerified && user.isRulesAgreed) {

            // navigation items are loaded once before signalling that the user is ready
            if (!navigationLoaded) {
                loadNavigation(user)
            } else {
                readyLiveData.postValue(user.accessToken)
            }

        } else if (user.isActivated && user.isEmailVerified) {

            if (user.isActivated && user.isEmailVerified && !user.isRulesAgreed) {
                rulesLiveData.postValue(user.accessToken)
            }

        } else {
            notActivatedLiveData.postValue(user.accessToken)
        }
    }

    private fun loadLanguages(): Job {
        return viewModelScope.launch {
            // The result is discarded and nothing awaits this job, so the event posted by
            // handleUser can come before languages finish loading.
            getLanguages(true)
        }
    }

    /**
     * An ApiError posts its modifiedResponse and a NetworkError posts its errorMessage, both to
     * the same error event.
     */
    private fun handleSignInResult(result: ExecutionResult<User>) {
        when (result) {
            is ExecutionResult.Success -> {
                handleUser(result.data)
            }
            is ExecutionResult.ApiError -> {
                errorLiveData.postValue(result.modifiedResponse)
            }
            is ExecutionResult.NetworkError -> {
                errorLiveData.postValue(result.errorMessage)
            }
        }
    }


    fun signIn(auth: Auth) = viewModelScope.launch { handleSignInResult(defaultSignIn.execute(auth)) }

    fun signInWithSsoLink(ssoLink: String, guid: String? = null) = viewModelScope.launch { handleSignInResult(ssoLinkSignIn(ssoLink, guid)) }

    fun getReadyLiveData(): SingleLiveEvent<String> {
        return readyLiveData
    }

    fun getNotActivatedLiveData(): SingleLiveEvent<String> {
        return notActivatedLiveData
    }

    fun getRulesLiveData(): SingleLiveEvent<String> {
        return rulesLiveData
    }

    fun getErrorLiveData(): SingleLiveEvent<String> {
        return errorLiveData
    }

    fun getSignInLiveData(): SingleLiveEvent<String> {
        return signInLiveData
    }

    /**
     * A caller passing true makes the next eligible user go straight to the ready event without
     * fetching navigation items.
     */
    fun setNavigationLoaded(loaded: Boolean) {
        navigationLoaded = loaded
    }


}
