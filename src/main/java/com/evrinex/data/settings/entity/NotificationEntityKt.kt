/*
 * Turns a core notification group into an entity, converting the transport and each config through
 * toEntity.
 */
package com.evrinex.data.settings.entity

import com.evrinex.core.settings.model.Notification

fun Notification.toEntity(): NotificationEntity {
    return NotificationEntity(
        transportType = transportType?.toEntity(),
        notificationConfigs = notificationConfig?.map { it.toEntity() }
    )
}
