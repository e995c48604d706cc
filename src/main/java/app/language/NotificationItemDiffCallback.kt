/*
 * Decides how the settings list is diffed. Header rows always match one another, category rows
 * match on title and preference rows match on their config item. Any other pairing does not match,
 * and content sameness is plain equality.
 */
package app.language

import androidx.recyclerview.widget.DiffUtil
import app.notification.SettingsListItem

class NotificationItemDiffCallback : DiffUtil.ItemCallback<SettingsListItem>() {
    override fun areItemsTheSame(oldItem: SettingsListItem, newItem: SettingsListItem): Boolean {
        return isSameTypeAndContent(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: SettingsListItem, newItem: SettingsListItem): Boolean {
        return isSameItem(oldItem, newItem)
    }

    fun isSameItem(oldItem: SettingsListItem, newItem: SettingsListItem): Boolean {
        return oldItem == newItem
    }

    /**
     * Item identity is decided here, not in isSameItem. Two Header items always match, so a header
     * stays the same row across updates. Categories match on title and preferences on
     * notificationConfigItem equality. Mixed kinds, such as a Category against a Preference, fall
     * to false.
     */
    fun isSameTypeAndContent(oldItem: SettingsListItem, newItem: SettingsListItem): Boolean {
        return when {
            oldItem is SettingsListItem.Header && newItem is SettingsListItem.Header -> true
            oldItem is SettingsListItem.Category && newItem is SettingsListItem.Category -> {
                oldItem.title == newItem.title
            }
            oldItem is SettingsListItem.Preference && newItem is SettingsListItem.Preference -> {
                oldItem.notificationConfigItem == newItem.notificationConfigItem
            }
            else -> false
        }
    }
}
