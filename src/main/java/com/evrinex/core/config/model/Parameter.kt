/*
 * Generic titled parameter whose type is a plain string and whose value is nullable.
 */
package com.evrinex.core.config.model

data class Parameter<T>(
    val title: String,
    val type: String,
    val value: T?,
)
