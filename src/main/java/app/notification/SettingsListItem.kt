/*
 * Row types of a notification settings list: a header with a mutable enabled flag, category titles
 * and preference rows. Each row gets a random UUID by default, so otherwise identical rows are not
 * equal.
 */
package app.notification

import com.evrinex.core.settings.model.NotificationConfigItem

import java.util.UUID

sealed class SettingsListItem {

    data class Header(val uuid: UUID = UUID.randomUUID(), val isVisible: Boolean = true, var isEnabled: Boolean): SettingsListItem()
    data class Category(val uuid: UUID = UUID.randomUUID(), val isVisible: Boolean, val title: String): SettingsListItem()
    data class Preference(val uuid: UUID = UUID.randomUUID(), val isVisible: Boolean, val notificationConfigItem: NotificationConfigItem): SettingsListItem()
}
