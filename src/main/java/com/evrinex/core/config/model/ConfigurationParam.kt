/*
 * Mutable key-value pair whose key and untyped value are both nullable.
 */
package com.evrinex.core.config.model

data class ConfigurationParam(
    var key: String?,
    var value: Any?
)
