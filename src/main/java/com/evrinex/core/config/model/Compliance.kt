/*
 * Holds compliance settings, where the privacy policy page is nullable.
 */
package com.evrinex.core.config.model

data class Compliance(
    val privacyPolicyPage: String?,
)
