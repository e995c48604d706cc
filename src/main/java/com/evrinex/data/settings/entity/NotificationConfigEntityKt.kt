/*
 * Builds the entity form of a notification setting, renaming isEnabled to enabled and the category
 * fields to snake_case.
 */
package com.evrinex.data.settings.entity

import com.evrinex.core.settings.model.NotificationConfigItem

/**
 * The nested type and options go through their own toEntity, and null stays null.
 */
fun NotificationConfigItem.toEntity(): NotificationConfigEntity {
    return NotificationConfigEntity(
        notificationType = notificationType?.toEntity(),
        enabled = isEnabled,
        frequency = frequency,
        frequencyOptions = frequencyOptions?.map { it.toEntity() },
        category_type = categoryType,
        category_title = categoryTitle
    )
}
