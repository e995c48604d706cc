/*
 * Builds an entity from core preferences' notifications, so expiresAt keeps its default 0.
 */
package com.evrinex.data.settings.entity

import com.evrinex.core.settings.model.Preferences

fun Preferences.toEntity() : PreferencesEntity {
    return PreferencesEntity(
        preferences = this.notifications?.map { it.toEntity() }
    )
}
