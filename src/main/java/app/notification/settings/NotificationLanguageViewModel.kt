/*
 * Loads two independent values for a notification language screen, each in its own coroutine on
 * the view model scope. The native name of the current app language goes to languageLiveData.
 * Whether any notification transport is configured goes to consentLiveData.
 */
package app.notification.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.state.UiState
import app.deeplink.SingleLiveEvent
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.language.interactor.GetLanguages
import com.evrinex.core.settings.model.Preferences
import com.evrinex.core.settings.usecase.GetNotificationConfig
import com.evrinex.data.translate.manager.TranslationsManager
import kotlinx.coroutines.launch

class NotificationLanguageViewModel(
    private val translationsManager: TranslationsManager,
    private val getLanguages: GetLanguages,
    private val getNotificationConfig: GetNotificationConfig,
) : BaseViewModel() {

    val languageLiveData = MutableLiveData<UiState<String>>()
    val consentLiveData = SingleLiveEvent<Boolean>()

    fun loadLanguage(reload: Boolean = false) = viewModelScope.launch {
        // On success, the language whose langCode equals the translations manager's locale is
        // picked. No match or a null name yields an empty string, and failures carry the error
        // text instead.
        languageLiveData.value = when (val res = getLanguages(reload)) {
            is ExecutionResult.Success -> UiState.Success(data = res.data.find { it.langCode == translationsManager.locale }?.nativeValue.orEmpty())
            is ExecutionResult.ApiError -> UiState.Error(res.modifiedResponse)
            is ExecutionResult.NetworkError -> UiState.Error(res.errorMessage)

        }
    }

    fun loadNotificationsEnabled() = viewModelScope.launch {
        consentLiveData.value = when (val res = getNotificationConfig()) {
            is ExecutionResult.Success -> res.data.hasNotifications()
            is ExecutionResult.ApiError ->  false
            is ExecutionResult.NetworkError ->  false
        }
    }

    private fun Preferences.hasNotifications(): Boolean{
        // Returns true at the first transport with a non-null transport type; a null list or an
        // error result gives false.
        notifications?.forEach { if (it.transportType != null) return true }
        return false
    }
}
