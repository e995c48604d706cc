/*
 * Lists the selectable languages and switches the app language. loadLanguages posts Loading and
 * then the list, with the entry matching the current translation locale ticked. setLanguage
 * fetches the profile for the chosen language and, on success, refreshes caches, configuration,
 * locale and navigation before posting the profile. Both results go to public MutableLiveData
 * fields updated from viewModelScope.
 */
package app.notification.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.state.UiState
import app.navigation2.NavigationViewModel
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.config.usecase.GetConfigurationUseCase
import com.evrinex.core.language.interactor.GetLanguages
import com.evrinex.core.profile.interactor.GetMyProfileNoCache
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.translate.model.Language
import com.evrinex.data.common.cache.DBCleaner
import com.evrinex.data.translate.manager.TranslationsManager
import kotlinx.coroutines.launch

class LanguageSettingsViewModel(
    private val dbCleaner: DBCleaner,
    private val translationsManager: TranslationsManager,
    private val getLanguages: GetLanguages,
    private val getProfile: GetMyProfileNoCache,
    private val navigationManager: NavigationViewModel,
    private val getConfiguration: GetConfigurationUseCase
) : BaseViewModel() {

    val languagesResult = MutableLiveData<UiState<List<Language>>>()
    val profileUpdateResult = MutableLiveData<UiState<Profile>>()

    fun loadLanguages(forceLoad: Boolean = false) = viewModelScope.launch {
        // Loading is posted first so observers can show progress until Success or Error replaces
        // it.
        languagesResult.value = UiState.Loading
        languagesResult.value = when (val result = getLanguages(forceLoad)) {
            is ExecutionResult.Success -> {
                markCurrentLanguage(result.data)
                UiState.Success(result.data)
            }
            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
        }
    }

    fun setLanguage(language: String) {
        applyLanguage(language)
    }

    private fun applyLanguage(language: String) = viewModelScope.launch {
        // The chosen code goes to the profile request, but the locale applied below comes from the
        // returned profile's langCode, not from this argument.
        profileUpdateResult.value = when (val result = getProfile.invoke(language)) {
            is ExecutionResult.Success -> {
                // These steps run in this order before Success is posted, so observers get the
                // profile only after cache clearing, configuration reload, locale change and
                // navigation reload have all returned. On an error, none of them runs.
                dbCleaner.clearOnProfileUpdate()
                getConfiguration.execute(language, true)
                translationsManager.setLocale(result.data.langCode)
                navigationManager.loadItems(true)
                UiState.Success(result.data)
            }
            is ExecutionResult.ApiError -> UiState.Error(result.modifiedResponse)
            is ExecutionResult.NetworkError -> UiState.Error(result.errorMessage)
        }
    }

    private fun markCurrentLanguage(languageList: List<Language>) {
        // Every item is unticked first so that at most one stays checked. If no langCode equals
        // the current locale, none is ticked.
        languageList.forEach { it.isChecked = false }
        languageList.firstOrNull { it.langCode == translationsManager.locale }?.isChecked = true
    }
}
