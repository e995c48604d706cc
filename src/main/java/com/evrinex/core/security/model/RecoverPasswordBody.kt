/*
 * Holds an optional, mutable email and message for password recovery requests and responses.
 */
package com.evrinex.core.security.model

data class RecoverPasswordBody(
    var email: String? = null,
    var message: String? = null
)
