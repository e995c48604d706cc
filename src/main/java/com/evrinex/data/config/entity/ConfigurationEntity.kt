/*
 * Top-level wrapper whose single config field is converted into the core Configuration model.
 */
package com.evrinex.data.config.entity

import com.evrinex.core.config.model.Configuration

data class ConfigurationEntity(
    val config: ConfigDataEntity
) {
    fun toModel() = Configuration(
        config = config.toModel()
    )
}
