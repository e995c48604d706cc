/*
 * Copies a parameter's title, type and generic value unchanged into the core Parameter model.
 */
package com.evrinex.data.config.entity

import com.evrinex.core.config.model.Parameter

data class ParameterEntity<T>(
    val title: String,
    val type: String,
    val value: T
) {
    fun toModel() = Parameter(
        title = title,
        type = type,
        value = value
    )
}
