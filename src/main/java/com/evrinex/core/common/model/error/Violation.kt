package com.evrinex.core.common.model.error

/**
 * @property propertyPath [String] value param name
 * @property message [String] error message
 * @property code [String] error response code
 */
data class Violation(
    val propertyPath: String? = null,
    val message: String? = null,
    val code: String? = null
)
