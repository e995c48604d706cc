/*
 * Holds a notification type's type and title, and copies both fields unchanged into the core
 * model.
 */
package com.evrinex.data.settings.entity

import com.evrinex.core.settings.model.NotificationType

data class NotificationTypeEntity(
    val type: String? = null,
    val title: String? = null
) {
    fun toModel(): NotificationType {
        return NotificationType(
            type = type,
            title = title
        )
    }
}
