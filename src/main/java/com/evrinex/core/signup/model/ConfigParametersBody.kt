package com.evrinex.core.signup.model

/**
 * Body for updating some configuration parameters.
 *
 * @property key param key
 * @property value param value
 */
data class ConfigParametersBody(
    var key: Key,
    var value: Any?
) {
    /**
     * Configuration parameter keys.
     */
    enum class Key {
        EMAIL_CONSENT,
        HIDE_INACTIVE_PROGRAMS,
        TO_DO_FILTER
    }
}

/**
 * Converts key name to string as the API expects.
 */
fun ConfigParametersBody.Key.toKeyString(): String {
    // The when has no else branch, so adding a Key constant fails to compile until its API string
    // is added here.
    return when (this) {
        ConfigParametersBody.Key.EMAIL_CONSENT -> "email-notification-transport-consent"
        ConfigParametersBody.Key.HIDE_INACTIVE_PROGRAMS -> "hide-inactive-programs"
        // This key uses underscores while the others use hyphens; the strings must match the API
        // exactly.
        ConfigParametersBody.Key.TO_DO_FILTER -> "to_do_filter"
    }
}
