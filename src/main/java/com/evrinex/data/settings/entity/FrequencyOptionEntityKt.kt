/*
 * Converts a core frequency option back into an entity, keeping title and value unchanged.
 */
package com.evrinex.data.settings.entity

import com.evrinex.core.settings.model.FrequencyOption

fun FrequencyOption.toEntity(): FrequencyOptionEntity {
    return FrequencyOptionEntity(title, value)
}
