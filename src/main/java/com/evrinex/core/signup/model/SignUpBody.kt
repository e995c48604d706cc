package com.evrinex.core.signup.model

/**
 * Body data for signing up.
 */
data class SignUpBody(
    var name: String?,
    var value: Any? = null,
    var fields: List<SignUpBody>? = null
)
