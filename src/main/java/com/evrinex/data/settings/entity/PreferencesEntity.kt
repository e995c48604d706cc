/*
 * Wraps notification groups with a mutable expiresAt value. toModel passes only the groups and
 * drops expiresAt.
 */
package com.evrinex.data.settings.entity

import com.evrinex.core.settings.model.Preferences

data class PreferencesEntity constructor(
    var expiresAt: Long = 0L,
    val preferences: List<NotificationEntity>? = null
) {

    fun toModel(): Preferences {
        return Preferences(
            preferences?.map { it.toModel() }
        )
    }
}
