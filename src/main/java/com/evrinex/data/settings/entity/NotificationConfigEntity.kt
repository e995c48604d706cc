/*
 * Holds one notification setting, with snake_case category fields, and maps it to the core model.
 * The nested type and options each convert through their own toModel.
 */
package com.evrinex.data.settings.entity

import com.evrinex.core.settings.model.NotificationConfigItem

/**
 * A missing enabled flag defaults to false, and a missing frequency defaults to 1.
 */
data class NotificationConfigEntity(
    val notificationType: NotificationTypeEntity? = null,
    val enabled: Boolean = false,
    val frequency: Int = 1,
    val frequencyOptions: List<FrequencyOptionEntity>? = null,
    val category_type: String? = null,
    val category_title: String? = null
) {
    /**
     * A null type or options list stays null rather than becoming empty.
     */
    fun toModel(): NotificationConfigItem {
        return NotificationConfigItem(
            notificationType = notificationType?.toModel(),
            isEnabled = enabled,
            frequency = frequency,
            frequencyOptions = frequencyOptions?.map { it.toModel() },
            categoryType = category_type,
            categoryTitle = category_title
        )
    }
}
