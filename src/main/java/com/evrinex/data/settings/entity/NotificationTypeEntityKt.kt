/*
 * Copies a core notification type's type and title into an entity unchanged.
 */
package com.evrinex.data.settings.entity

import com.evrinex.core.settings.model.NotificationType

fun NotificationType.toEntity(): NotificationTypeEntity {
    return NotificationTypeEntity(
        type = type,
        title = title
    )
}
