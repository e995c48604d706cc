/*
 * Events from the notification settings screen: a switch change carrying its new checked state, or
 * a tap on one notification option.
 */
package app.notification

import com.evrinex.core.settings.model.NotificationConfigItem

sealed class NotificationEvent {
    data class OnSwitchValueChanged(val isChecked: Boolean): NotificationEvent()
    data class OnNotificationClicked(val notificationOption: NotificationConfigItem): NotificationEvent()
}
