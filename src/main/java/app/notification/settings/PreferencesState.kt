/*
 * Settings screen states: preference items as first received or after an update, or an error whose
 * message may be null.
 */
package app.notification.settings

import app.notification.SettingsListItem

sealed class PreferencesState {
    data class ConfigReceived(val preferenceItems: List<SettingsListItem>) : PreferencesState()
    data class ConfigUpdated(val preferenceItems: List<SettingsListItem>) : PreferencesState()
    data class Error(val message: String?) : PreferencesState()
}
