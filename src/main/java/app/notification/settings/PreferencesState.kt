package app.notification.settings

/**
 * ConfigReceived is the first load and ConfigUpdated follows a change; Error's message may be
 * null.
 */
sealed class PreferencesState {
    data class ConfigReceived(val preferenceItems: List<PreferenceItem>) : PreferencesState()
    data class ConfigUpdated(val preferenceItems: List<PreferenceItem>) : PreferencesState()
    data class Error(val message: String?) : PreferencesState()
}
