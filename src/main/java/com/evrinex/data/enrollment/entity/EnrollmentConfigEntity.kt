/*
 * Holds enrollment configuration with every field optional and defaulting to null, and toModel
 * turns it into the core EnrollmentConfig.
 */
package com.evrinex.data.enrollment.entity

import com.evrinex.core.enrollment.model.EnrollmentConfig

import java.util.HashMap

data class EnrollmentConfigEntity(
    val lastNameOptional: Boolean? = null,
    val customerTypes: HashMap<String, String>? = null,
    val defaultCustomerType: String? = null,
    val cultureNames: HashMap<String, String>? = null,
    val defaultCultureName: String? = null,
) {
    /**
     * Passes each field by position with no fallback applied, so absent values stay null in the
     * model.
     */
    fun toModel() = EnrollmentConfig(
        lastNameOptional,
        customerTypes,
        defaultCustomerType,
        cultureNames,
        defaultCultureName,
    )
}
