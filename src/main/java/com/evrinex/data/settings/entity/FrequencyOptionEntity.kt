/*
 * Holds one frequency choice; toModel passes value first, then title, to the core model.
 */
package com.evrinex.data.settings.entity

import com.evrinex.core.settings.model.FrequencyOption

data class FrequencyOptionEntity(
    val title: String? = null,
    val value: Int = 1
) {
    fun toModel(): FrequencyOption {
        return FrequencyOption(value, title)
    }
}
