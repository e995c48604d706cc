/*
 * Wraps ConfigData in one config property and adds no fields of its own.
 */
package com.evrinex.core.config.model

data class Configuration(
    val config: ConfigData,
)
