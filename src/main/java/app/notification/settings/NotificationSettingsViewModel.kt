/*
 * Drives the settings list for one notification transport type: setType picks the transport, and
 * loadNotificationConfig fetches the preferences and turns that transport's config items into list
 * rows. The update methods edit the held Preferences object in place and then send it back through
 * saveNotificationConfig. Because they work on that shared object, they do nothing until a load
 * has stored one. Each row's visibility follows the transport's user consent flag.
 */
package app.notification.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.notification.SettingsListItem
import com.evrinex.core.common.usecase.ExecutionResult
import com.evrinex.core.settings.model.NotificationConfigItem
import com.evrinex.core.settings.model.Preferences
import com.evrinex.core.settings.model.Type
import com.evrinex.core.settings.usecase.GetNotificationConfig
import com.evrinex.core.settings.usecase.UpdateNotificationConfig
import kotlinx.coroutines.launch

class NotificationSettingsViewModel(
    private val getNotificationConfig: GetNotificationConfig,
    private val updateNotificationConfig: UpdateNotificationConfig,
) : BaseViewModel() {

    val stateLiveData = MutableLiveData<PreferencesState>()
    /**
     * Compared with each transport's type to select the one being edited; if setType was not
     * called first, only transports whose type is null can match.
     */
    private var type: Type? = null
    var preferences: Preferences? = null
        private set

    // Inserts a category row wherever the category changes, then a header row on top.
    // The size is re-read on every pass because rows are inserted while iterating.
    private fun buildItemsWithHeaders(items: List<SettingsListItem>, visible: Boolean): List<SettingsListItem> {
        val localItems = items.toMutableList()
        var i = 0
        // Example: items with category types A, A, B become Category A, A, A, Category B, B. After
        // an insertion at i, the next pass sees the new Category as the previous row and skips it,
        // and each title comes from the first item of its run.
        while (i < localItems.size) {
            val listItem = localItems[i]
            if (i > 0) {
                val lastItem = localItems[i - 1]
                if (listItem !is SettingsListItem.Category && lastItem !is SettingsListItem.Category && (listItem as SettingsListItem.Preference).notificationConfigItem.categoryType != (lastItem as SettingsListItem.Preference).notificationConfigItem.categoryType) {
                    localItems.add(i, SettingsListItem.Category(isVisible = visible, title = listItem.notificationConfigItem.categoryTitle.orEmpty()))
                }
            } else {
                localItems.add(0, SettingsListItem.Category(isVisible = visible, title = (localItems.first() as SettingsListItem.Preference).notificationConfigItem.categoryTitle.orEmpty()))
            }
            i++
        }
        // Added last so it sits at index 0; an empty input yields only this header.
        localItems.add(0, SettingsListItem.Header(isEnabled = visible))

        return localItems
    }

    private fun buildState(response: Preferences?): PreferencesState {
        // Stored before any check, so even an Error result keeps the response for later updates.
        preferences = response
        val selectedTransportType = response?.notifications?.find { it.transportType?.type == type }
        val userConsent = selectedTransportType?.transportType?.userConsent ?: false
        val selectedTransportNotificationConfig = selectedTransportType?.notificationConfig
        // A missing matching transport or a null config list returns a fixed Error message rather
        // than an empty list.
        val newNotificationsList = selectedTransportNotificationConfig?.map { notificationConfigItem ->
            SettingsListItem.Preference(isVisible = userConsent, notificationConfigItem = notificationConfigItem)
        } ?: return PreferencesState.Error("Oops, something went wrong")

        return PreferencesState.ConfigReceived(preferenceItems = buildItemsWithHeaders(newNotificationsList, userConsent))
    }

    fun loadNotificationConfig() = viewModelScope.launch {
        val state = when (val res = getNotificationConfig()) {
            is ExecutionResult.Success -> buildState(res.data)
            is ExecutionResult.ApiError -> PreferencesState.Error(res.modifiedResponse)
            is ExecutionResult.NetworkError -> PreferencesState.Error(res.errorMessage)

        }

        stateLiveData.value = state
    }

    fun updateUserConsent(consent: Boolean) {
        // Returns silently when nothing is loaded or no transport matches the current type.
        val transport = preferences?.notifications?.find { it.transportType?.type == type } ?: return
        val configItems = transport.notificationConfig?.toMutableList() ?: return
        val notificationConfig = configItems.map { listItem ->
            SettingsListItem.Preference(isVisible = consent, notificationConfigItem = listItem)
        }
        // Mutating the held preferences is what makes the following save send the new consent.
        transport.transportType?.userConsent = consent

        // Posted before the save finishes; a failed save then replaces this list with an Error
        // state.
        stateLiveData.value = PreferencesState.ConfigUpdated(preferenceItems = buildItemsWithHeaders(notificationConfig, consent))

        saveNotificationConfig()
    }

    fun updateNotificationItem(configItem: NotificationConfigItem) {
        // replace the config item of the same notification type with the updated one
        val groups = mutableListOf<NotificationConfigItem>()
        // Rebuilds the matching transport's config, swapping in configItem wherever the
        // notification type matches; no new state is posted, only the save.
        preferences?.notifications?.forEach { transport ->
            if (transport.transportType?.type == type) {
                transport.notificationConfig?.forEach { item ->
                    if (configItem.notificationType?.type.equals(item.notificationType?.type)) groups.add(configItem) else groups.add(item)
                }
                transport.notificationConfig = groups
            }
        }
        saveNotificationConfig()
    }

    fun setType(type: Type?) {
        this.type = type
    }

    fun saveNotificationConfig() = viewModelScope.launch {
        val prefs = preferences ?: return@launch
        // A Success posts nothing, so the screen keeps the state already shown.
        when (val res = updateNotificationConfig(prefs)) {
            is ExecutionResult.Success -> return@launch
            is ExecutionResult.ApiError ->{
                stateLiveData.value = PreferencesState.Error(res.modifiedResponse)
            }
            is ExecutionResult.NetworkError -> {
                stateLiveData.value = PreferencesState.Error(res.errorMessage)
            }
        }
    }
}
