/*
 * Groups the notification settings for one transport type and maps the whole group to the core
 * model.
 */
package com.evrinex.data.settings.entity

import com.evrinex.core.settings.model.Notification

data class NotificationEntity(
    val transportType: TransportTypeEntity? = null,
    val notificationConfigs: List<NotificationConfigEntity>? = null
) {
    /**
     * The plural notificationConfigs becomes the model's notificationConfig, and a null transport
     * or list stays null.
     */
    fun toModel(): Notification {
        return Notification(
            transportType = transportType?.toModel(),
            notificationConfig = notificationConfigs?.map { it.toModel() }
        )
    }
}
