/*
 * Holds enrollment settings; each field defaults to null, so any of them may be absent.
 */
package com.evrinex.core.enrollment.model

data class EnrollmentConfig(
    val lastNameOptional: Boolean? = null,
    val customerTypes: HashMap<String, String>? = null,
    val defaultCustomerType: String? = null,
    val cultureNames: HashMap<String, String>? = null,
    val defaultCultureName: String? = null,
)
