/*
 * Holds an enrollment record whose fields are all optional, and converts it into the core
 * EnrollmentModel.
 */
package com.evrinex.data.enrollment.entity

import com.evrinex.core.enrollment.model.EnrollmentModel
import com.evrinex.data.torvefen.entity.ContactEntity

data class EnrollmentEntity(
    val enrollment_status: String? = null,
    val contact: ContactEntity? = null,
    val has_related_to_dos: Boolean? = null,
    val invited_at: String? = null,
    val enrolled_at: String? = null,
    val shopped_at: String? = null,
    val expire_at: String? = null,
) {
    /**
     * The contact is converted through toContactModel only when present, and a null contact stays
     * null. The timestamp strings pass through without parsing.
     */
    fun toModel() = EnrollmentModel(
        enrollment_status,
        contact?.toContactModel(),
        has_related_to_dos,
        invited_at,
        enrolled_at,
        shopped_at,
        expire_at,
    )
}
